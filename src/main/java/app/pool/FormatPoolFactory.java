package app.pool;

import crash.report.StackFrame;

import java.util.ArrayList;
import java.util.List;

import app.factory.PoolFactory;

/**
 * Stateless singleton; each newItem call returns a new StackFrame.
 */
public class FormatPoolFactory implements PoolFactory<StackFrame> {

    private static final FormatPoolFactory INSTANCE = new FormatPoolFactory();

    private FormatPoolFactory() {
        // no op
    }

    public static FormatPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<StackFrame> newList(int size) {
        // size only sets the initial capacity; the list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public StackFrame newItem() {
        return new StackFrame();
    }
}
