package app.pool;

import crash.report.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

/**
 * Stateless singleton; each create call returns a new ThreadInfo.
 */
public class SegmentPoolFactory implements ModelFactory<ThreadInfo> {

    private static final SegmentPoolFactory INSTANCE = new SegmentPoolFactory();

    private SegmentPoolFactory() {
        // no op
    }

    public static SegmentPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ThreadInfo> createList(int size) {
        // size only sets the initial capacity; the list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public ThreadInfo create() {
        return new ThreadInfo();
    }
}
