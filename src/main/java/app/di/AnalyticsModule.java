/*
 * Builds analytics in two steps: createTrackers produces the tracker list, and createAnalytics
 * attaches that list to a new EventLogger. The second method needs the first one's result, so they
 * run in that order.
 */
package app.di;

import android.content.Context;

import com.dornevia.arc.R;

import app.analytics2.EventLogger;
import app.model.Analytics;
import app.model.Tracker;

import app.analytics.AnalyticsImpl;
import app.analytics.AppCenterTracker;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsModule {

    public final List<Tracker> createTrackers(Context context) {
        List<Tracker> trackers = new ArrayList<>();
        String appID = context.getString(R.string.app_center_id);
        // An empty app_center_id string turns tracking off, and the list comes back empty instead
        // of holding an AppCenterTracker.
        boolean appIdIsValid = !appID.isEmpty();
        if (appIdIsValid) {
            AppCenterTracker appCenterTracker = new AppCenterTracker(context, appID);
            trackers.add(appCenterTracker);
        }
        return trackers;
    }

    public final Analytics createAnalytics(List<Tracker> trackers) {
        AnalyticsImpl logger = new EventLogger();
        // With an empty list, the logger is returned with no trackers attached.
        if (!trackers.isEmpty()) {
            for (Tracker tracker : trackers) {
                logger.addTracker(tracker);
            }
        }
        return logger;
    }
}
