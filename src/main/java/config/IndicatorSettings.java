package config;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * Chooses how loading indicators are drawn.
 */
public final class IndicatorSettings {
    private IndicatorSettings() {
    }

    /**
     * The pulsing dots need animators; when animations are switched off in the system settings a
     * still indicator is drawn instead.
     */
    public static boolean useDefaultIndicator() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
    }
}
