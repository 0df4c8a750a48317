package util;

import android.content.pm.ApplicationInfo;

import com.dornevia.arc.ArcApplication;

/**
 * Switches for features meant for testers only.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * True in debuggable (tester) builds of the app, false in release builds.
     */
    public static boolean isEnabled() {
        final ArcApplication application = ArcApplication.getInstance();
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
