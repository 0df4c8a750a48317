package app.analytics;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

/**
 * Event whose type is {@code commonSchemaEvent}.
 */
public class CommonSchemaEvent extends CommonSchemaLog {
    @Override
    public String getType() {
        // Fixed type string; every instance returns the same value.
        return "commonSchemaEvent";
    }
}
