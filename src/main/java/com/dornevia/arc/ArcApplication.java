/*
 * Starts the app: it sets up logging, builds the dependency injector and uses it to fill its own
 * analytics, lifecycle-callback and timestamp fields, and then publishes itself as a static
 * singleton. onCreate does this in a fixed order. Injection runs before super.onCreate() and
 * before the injected callbacks are registered. It ends by reporting the seconds since the stored
 * timestamp.
 */
package com.dornevia.arc;

import android.content.Context;

import app.analytics2.AnalyticsEvent;
import app.model.Analytics;
import app.base.AppComponent;
import app.settings.SettingsHelper;
import logging.LogConfig;
import logging.Logger;
import app.storage.AppPreferences;

import app.inject.AndroidInjector;
import app.inject.DaggerApplication;

public class ArcApplication extends DaggerApplication {

    private static final String TAG = ArcApplication.class.getSimpleName();
    private static final Object LOCK = new Object();
    /**
     * Set in onCreate only after super.onCreate() returns, so getInstance() yields null before
     * that.
     */
    private static ArcApplication instance;

    Analytics analytics;
    SettingsHelper lifecycleCallbacks;
    AppPreferences startTimeStore;

    private AndroidInjector<ArcApplication> injector;

    /**
     * Reports the seconds elapsed since the stored timestamp, when one is set.
     */
    private void reportLaunchTime() {
        if (startTimeStore.getActivityDestroyedTimestamp() > 0L) {
            // Integer division truncates: a stored 1,000 ms and a current 62,999 ms give 61,999 /
            // 1000 = 61 seconds.
            AnalyticsEvent.timeSpentOnScreen((System.currentTimeMillis() - startTimeStore.getActivityDestroyedTimestamp()) / 1000L).send();
        }
    }

    @Override
    public void onCreate() {
        configureLogging();
        // The injected fields stay null until inject runs, so registering callbacks or reading the
        // timestamp store before this would fail.
        injector = AppComponent.create().create(this);
        injector.inject(this);
        // applicationInjector() returns injector, which is null before the assignment above.
        super.onCreate();
        instance = this;

        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        reportLaunchTime();
    }

    public static ArcApplication getInstance() {
        return instance;
    }

    private void configureLogging() {
        Logger.setConfig(new LogConfig(5, true));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Null until onCreate creates the injector.
        return injector;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
