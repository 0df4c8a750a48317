package com.dornevia.arc.util;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.WindowManager;

/**
 * Unit conversion and screen inset helpers.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * Converts a size in dp to pixels with the display density of context.
     */
    public static float toPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean hasScreenInset(Context context) {
        return getScreenInset(context) > 0;
    }

    /**
     * Width in pixels that a display cutout takes from the left edge of the screen, 0 without
     * one.
     */
    public static int getScreenInset(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayCutout cutout = windowManager.getDefaultDisplay().getCutout();
            if (cutout != null) {
                return cutout.getSafeInsetLeft();
            }
        }
        return 0;
    }
}
