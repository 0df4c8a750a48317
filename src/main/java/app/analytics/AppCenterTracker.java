/*
 * Forwards each event to App Center Analytics as one flat set of properties. String properties are
 * copied first, then, for BaseEvent instances only, the numeric metrics.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.EventProperties;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;

import app.model.PropertyHolder;
import app.model.Tracker;

/**
 * Sends events to App Center Analytics; App Center is started with the app secret when the
 * tracker is made.
 */
public final class AppCenterTracker implements Tracker {

    public AppCenterTracker(Context context, String appSecret) {
        // The application context must be an Application, or this cast throws.
        AppCenter.start((Application) context.getApplicationContext(), appSecret,
                com.microsoft.appcenter.analytics.Analytics.class, Crashes.class);
    }

    @Override
    public void track(PropertyHolder event) {
        EventProperties eventProperties = new EventProperties();
        if (event.getProperties() != null) {
            for (Map.Entry<String, String> property : event.getProperties().entrySet()) {
                eventProperties.set(property.getKey(), property.getValue());
            }
        }
        // Events that are not BaseEvent instances, or whose metrics are null, are sent with their
        // string properties alone.
        if (event instanceof BaseEvent && ((BaseEvent) event).getMetrics() != null) {
            for (Map.Entry<String, Double> metric : ((BaseEvent) event).getMetrics().entrySet()) {
                eventProperties.set(metric.getKey(), metric.getValue());
            }
        }
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.getName(), eventProperties);
    }
}
