/*
 * Gives App Center's ModelFactory interface one shared instance that creates empty Exception
 * models and pre-sized lists for them.
 */
package app.pool;

import com.microsoft.appcenter.crashes.ingestion.models.Exception;

import java.util.ArrayList;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

/**
 * Stateless singleton; each create call returns a new Exception.
 */
public class ExceptionFactory implements ModelFactory<Exception> {

    private static final ExceptionFactory INSTANCE = new ExceptionFactory();

    private ExceptionFactory() {
        // no-op
    }

    public static ExceptionFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Exception> createList(int size) {
        // size sets only the initial capacity and the list starts empty. A negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public Exception create() {
        // The imported Exception is App Center's model class, not java.lang.Exception, so this
        // returns a data object and nothing is thrown.
        return new Exception();
    }
}
