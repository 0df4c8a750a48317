/*
 * Static setters that each write one package-visible dependency field of ArcApplication directly,
 * with no null check, so the value given is stored as is.
 */
package com.dornevia.arc;

import app.model.Analytics;
import app.settings.SettingsHelper;
import app.storage.AppPreferences;

public final class ArcApplicationInjector {

    public static void setLifecycleCallbacks(ArcApplication application, SettingsHelper lifecycleCallbacks) {
        application.lifecycleCallbacks = lifecycleCallbacks;
    }

    public static void setStartTimeStore(ArcApplication application, AppPreferences startTimeStore) {
        application.startTimeStore = startTimeStore;
    }

    public static void setAnalytics(ArcApplication application, Analytics analytics) {
        application.analytics = analytics;
    }
}
