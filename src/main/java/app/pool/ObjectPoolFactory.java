package app.pool;

import crash.report.CrashReport;

import app.factory.BaseFactory;

/**
 * Singleton whose create returns a new CrashReport on every call.
 */
public class ObjectPoolFactory extends BaseFactory {

    private static final ObjectPoolFactory INSTANCE = new ObjectPoolFactory();

    private ObjectPoolFactory() {
        // no op
    }

    public static ObjectPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CrashReport create() {
        return new CrashReport();
    }
}
