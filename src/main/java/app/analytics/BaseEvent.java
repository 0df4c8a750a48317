package app.analytics;

import java.util.Map;

import app.model.PropertyHolder;

/**
 * An event name with its string properties and numeric metrics; either map may be null.
 */
public abstract class BaseEvent implements PropertyHolder {
    private final String name;
    private final Map<String, String> properties;
    private final Map<String, Double> metrics;

    protected BaseEvent(String name, Map<String, String> properties, Map<String, Double> metrics) {
        this.name = name;
        this.properties = properties;
        this.metrics = metrics;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, Double> getMetrics() {
        return metrics;
    }
}
