package app.settings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.storage.AppPreferences;

/**
 * The activity lifecycle callbacks the app registers: it stores when an activity was last
 * destroyed, which the next start reports as the time spent away from the app.
 */
public final class SettingsHelper implements Application.ActivityLifecycleCallbacks {
    private final AppPreferences appPreferences;

    public SettingsHelper(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        appPreferences.setActivityDestroyedTimestamp(System.currentTimeMillis());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
