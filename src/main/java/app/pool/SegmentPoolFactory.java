package app.pool;

import crash.report.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

import app.factory.PoolFactory;

/**
 * Stateless singleton; each newItem call returns a new ThreadInfo.
 */
public class SegmentPoolFactory implements PoolFactory<ThreadInfo> {

    private static final SegmentPoolFactory INSTANCE = new SegmentPoolFactory();

    private SegmentPoolFactory() {
        // no op
    }

    public static SegmentPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ThreadInfo> newList(int size) {
        // size only sets the initial capacity; the list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public ThreadInfo newItem() {
        return new ThreadInfo();
    }
}
