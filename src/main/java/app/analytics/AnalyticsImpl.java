package app.analytics;

import java.util.ArrayList;
import java.util.List;

import app.model.Analytics;
import app.model.PropertyHolder;
import app.model.Tracker;

/**
 * Hands every event to each registered tracker, in the order they were added.
 */
public class AnalyticsImpl implements Analytics {
    private final List<Tracker> trackers = new ArrayList<>();

    public void addTracker(Tracker tracker) {
        trackers.add(tracker);
    }

    @Override
    public void track(PropertyHolder event) {
        for (Tracker tracker : trackers) {
            tracker.track(event);
        }
    }
}
