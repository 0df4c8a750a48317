package app.pool;

import crash.report.ExceptionReport;

import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;

/**
 * Singleton whose create returns a new ExceptionReport on every call.
 */
public class ObjectPoolFactory extends AbstractLogFactory {

    private static final ObjectPoolFactory INSTANCE = new ObjectPoolFactory();

    private ObjectPoolFactory() {
        // no op
    }

    public static ObjectPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ExceptionReport create() {
        return new ExceptionReport();
    }
}
