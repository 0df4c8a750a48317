package app.pool;

import crash.report.ReportEntry;

import java.util.ArrayList;
import java.util.List;

import app.factory.PoolFactory;

/**
 * Stateless singleton; each newItem call returns a new ReportEntry.
 */
public class ReportEntryPoolFactory implements PoolFactory<ReportEntry> {

    private static final ReportEntryPoolFactory INSTANCE = new ReportEntryPoolFactory();

    private ReportEntryPoolFactory() {
        // no-op
    }

    public static ReportEntryPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ReportEntry> newList(int size) {
        // size only sets the initial capacity; the list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public ReportEntry newItem() {
        return new ReportEntry();
    }
}
