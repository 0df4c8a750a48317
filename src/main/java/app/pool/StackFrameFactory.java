/*
 * Gives App Center's ModelFactory interface one shared instance that creates empty StackFrame
 * models and pre-sized lists for them.
 */
package app.pool;

import crash.report.StackFrame;

import java.util.ArrayList;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

/**
 * Stateless singleton; each create call returns a new StackFrame.
 */
public class StackFrameFactory implements ModelFactory<StackFrame> {

    private static final StackFrameFactory INSTANCE = new StackFrameFactory();

    private StackFrameFactory() {
        // no op
    }

    public static StackFrameFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<StackFrame> createList(int size) {
        // size sets only the initial capacity and the list starts empty. A negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public StackFrame create() {
        return new StackFrame();
    }
}
