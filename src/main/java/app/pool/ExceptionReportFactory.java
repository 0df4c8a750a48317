package app.pool;

import crash.report.ExceptionReport;

import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;

/**
 * Singleton whose create returns a new ExceptionReport on every call.
 */
public class ExceptionReportFactory extends AbstractLogFactory {

    private static final ExceptionReportFactory INSTANCE = new ExceptionReportFactory();

    private ExceptionReportFactory() {
        // no op
    }

    public static ExceptionReportFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ExceptionReport create() {
        return new ExceptionReport();
    }
}
