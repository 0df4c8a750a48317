/*
 * Logs each tracked event's name, plus its properties when they exist, under the class's simple
 * name, then hands the event on to the inherited tracking.
 */
package app.analytics2;

import app.analytics.AnalyticsImpl;
import logging.Logger;
import app.model.PropertyHolder;

public final class EventLogger extends AnalyticsImpl {

    private final String tag = EventLogger.class.getSimpleName();


    private final void logEvent(PropertyHolder event) {
        // A null properties map adds nothing, so the logged line is just the event name.
        String propString =
                event.getProperties() == null ? "" : " properties: " + event.getProperties();
        Logger.log(tag, event.getName() + propString);
    }

    @Override
    public void track(PropertyHolder event) {
        logEvent(event);
        super.track(event);
    }
}
