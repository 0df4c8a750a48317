package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the camera permission. Screens that receive the request result use
 * isRequestCode to tell the camera request from others.
 */
public final class CameraPermissions {

    /**
     * Request code of the camera permission request, as QrScannerActivity passes it.
     */
    private static final int CAMERA_REQUEST_CODE = 1000;

    private CameraPermissions() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system dialog; the answer comes back to the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean isRequestCode(int requestCode) {
        return requestCode == CAMERA_REQUEST_CODE;
    }
}
