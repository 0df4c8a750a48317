package com.dornevia.arc.util;

import android.os.Build;
import android.view.View;

/**
 * Camera and view position helpers.
 */
public final class CameraSupport {

    private CameraSupport() {
    }

    /**
     * True when the app runs on the Android emulator (hardware "goldfish" or "ranchu"), whose
     * camera shows no code to scan; the QR scanner then feeds a sample payload instead. False on
     * phones and under Robolectric, so scans go through the camera.
     */
    public static boolean isEmulator() {
        return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    /**
     * The view's position on the screen: x, then y.
     */
    public static int[] getViewLocation(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
