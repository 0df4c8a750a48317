package com.dornevia.arc;

import android.content.Context;

import app.analytics2.AnalyticsEvent;
import component.ArcComponent;
import app.base.AppComponent;
import lifecycle.LifecycleCallbacks;
import logging.LogConfig;
import logging.Logger;
import app.storage.AppPreferences;

import app.inject.b_2;
import app.inject.c_2;

public class ArcApplication extends c_2 {

    private static final String TAG = ArcApplication.class.getSimpleName();
    private static final Object LOCK = new Object();
    private static ArcApplication instance;

    ArcComponent component;
    LifecycleCallbacks lifecycleCallbacks;
    AppPreferences startTimeStore;

    private b_2<ArcApplication> injector;

    /**
     * Reports the seconds elapsed since the stored timestamp, when one is set.
     */
    private void reportLaunchTime() {
        // A value of zero or less means no timestamp is stored. The elapsed time is sent in whole
        // seconds, e.g. 90500 ms gives 90.
        if (startTimeStore.getActivityDestroyedTimestamp() > 0L) {
            AnalyticsEvent.timeSpentOnScreen((System.currentTimeMillis() - startTimeStore.getActivityDestroyedTimestamp()) / 1000L).send();
        }
    }

    @Override
    public void onCreate() {
        configureLogging();
        injector = AppComponent.create().inject(this);
        // lifecycleCallbacks and startTimeStore are null until this call.
        injector.a(this);
        // d() returns injector, which is null before the assignment above.
        super.onCreate();
        // getInstance() returns null until this point.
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
    protected b_2<? extends c_2> d() {
        return injector;
    }

    public ArcComponent getComponent() {
        return component;
    }
}
