package app.pool;

import com.microsoft.appcenter.crashes.ingestion.models.Exception;

import java.util.ArrayList;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

/**
 * Stateless singleton; each create call returns a new Exception.
 */
public class ReportEntryPoolFactory implements ModelFactory<Exception> {

    private static final ReportEntryPoolFactory INSTANCE = new ReportEntryPoolFactory();

    private ReportEntryPoolFactory() {
        // no-op
    }

    public static ReportEntryPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Exception> createList(int size) {
        // size only sets the initial capacity; the list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public Exception create() {
        return new Exception();
    }
}
