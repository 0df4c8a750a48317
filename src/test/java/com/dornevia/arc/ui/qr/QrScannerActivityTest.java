/*
 * Exercises QrScannerActivity under Robolectric. Every test registers a back-facing camera and
 * opens the scanner for a result from a plain host activity, as the onboarding does. When scanning
 * is needed, the test grants the camera, waits for the preview view, and hands its surface
 * callbacks a real Surface so the camera can start. Codes are given to CameraStandIn.show with the
 * scanner view, and runUntil pumps the main looper while background threads work until the
 * activity finishes or a dialog appears. Outcomes are checked on the activity's result and in the
 * device set read back from "arc_prefs".
 */
package com.dornevia.arc.ui.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.qrcode.QrCodeData;
import app.storage.DeviceSetStore;
import camera.CameraStandIn;

/** The QR scanner, opened for a result as the onboarding QR page opens it, with the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {
    /** The BTE sample of the tester chooser. */
    private static final String BTE = "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=PA&LSHELL=PA&RPOWER=10&LPOWER=10&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can drive the lifecycle, such as the pause and resume that must not ask for
     * the camera again.
     */
    private ActivityController<QrScannerActivity> controller;
    private QrScannerActivity scanner;

    @Before
    public void phoneWithBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera 0 faces back with orientation 90, as a portrait phone's back camera reports.
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Opens the scanner as the onboarding QR page does: startActivityForResult(.., 1001) from its host. */
    private void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host records this launch with request code 1001, and the scanner is built from the
        // recorded intent.
        host.startActivityForResult(new Intent(host, QrScannerActivity.class), 1001);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        // setup runs create, start and resume, so the permission request and the camera start
        // happen before open returns.
        controller = Robolectric.buildActivity(QrScannerActivity.class, opened).setup();
        scanner = controller.get();
    }

    private QrCodeScannerView scannerView() {
        return scanner.findViewById(R.id.scannerView);
    }

    /** Runs the main looper, letting the camera and animation threads work, until done holds. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 5 ms sleep and 10 ms looper time: about 3 s of real time and 6 s
        // of looper time before failing.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Failing here means the condition never held within the rounds above.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the scanner with the camera allowed and waits until the camera runs. */
    private void openScanning() throws InterruptedException {
        // Granted before opening, so no permission request interrupts and the preview view is
        // added directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        open();
        // The preview SurfaceView is the scanner view's first child; it appears once the camera
        // starts.
        runUntil(() -> scannerView().getChildCount() > 0);
        // The window gives the camera preview its surface, as the display does on a phone.
        SurfaceView preview = (SurfaceView) scannerView().getChildAt(0);
        Surface surface = new Surface(new SurfaceTexture(false));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        // The callbacks are copied first because a callback may register or remove callbacks while
        // being called.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            // surfaceCreated comes before surfaceChanged, the order a SurfaceView delivers them,
            // with the preview's own size.
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        }
        // 700 ms of looper time lets the work posted by the surface callbacks run.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    private HearingAidSettings stored() {
        // Same store and preferences name the onboarding reads, so this is what the app will see.
        return new DeviceSetStore(new Gson(), app.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE)).getDeviceSet();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message holds an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first search for the first Spinner below view; returns null if none, and a
     * non-ViewGroup leaf ends the loop at once.
     */
    private static Spinner spinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spinner found = spinner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The overlay dims the screen round its clear square on every draw, not only on the first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayDimsAroundTheClearSquareOnEveryDraw() {
        open();
        ViewGroup root = (ViewGroup) scannerView().getParent();
        View overlay = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            // Keeps the last overlay child found; the test assumes the layout holds one.
            if (root.getChildAt(i) instanceof QrCodeScannerViewOverlay) overlay = root.getChildAt(i);
        }
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        for (int draw = 0; draw < 2; draw++) {
            // Erased before each draw, so the second draw is judged alone and not on the first
            // one's pixels.
            bitmap.eraseColor(Color.TRANSPARENT);
            overlay.draw(new Canvas(bitmap));
            // Corner alpha 153 of 255, about 60% dimming; the centre of the square must stay fully
            // clear.
            assertEquals(153, Color.alpha(bitmap.getPixel(1, 1)));
            assertEquals(0, Color.alpha(bitmap.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2)));
        }
    }

    @Test
    public void cameraIsAskedForOnceAndScanningStartsWhenGranted() throws InterruptedException {
        open();
        Object request = shadowOf(scanner).getLastRequestedPermission();
        // The scanner asks with request code 1000.
        assertEquals(1000, shadowOf(scanner).getLastRequestedPermission().requestCode);
        controller.pause().resume();
        // Pause and resume leave the last request the same object, so the camera is asked for only
        // once.
        assertSame(request, shadowOf(scanner).getLastRequestedPermission());
        // No preview view exists before the grant.
        assertEquals(0, scannerView().getChildCount());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scanner.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        runUntil(() -> scannerView().getChildCount() > 0);
    }

    @Test
    public void deniedCameraClosesTheScreenOrLeadsToTheSettings() {
        // With a rationale to show, a denial closes the scanner as cancelled.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        open();
        scanner.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        // Without a rationale the denial is permanent, and a dialog offers the app's settings
        // instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        open();
        scanner.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.declined_camera_permissions_alert_description), message(dialog));
        // Cleared so the next started activity read below is the one the dialog's button starts.
        shadowOf(scanner).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // Opening the settings leaves the scanner open.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void scannedCodeIsStoredAndReturned() throws InterruptedException {
        openScanning();
        CameraStandIn.show(scannerView(), BTE);
        runUntil(scanner::isFinishing);

        // A valid code shows the success view, returns RESULT_OK and finishes.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.successView).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        QrCodeData data = shadowOf(scanner).getResultIntent().getParcelableExtra("qr_code_data");
        HearingAidSettings stored = stored();
        // The parcelled result and the stored set must hold equal sides and programs; the sample
        // yields 8 programs.
        assertEquals(stored.getLeft(), data.getModel().getLeft());
        assertEquals(stored.getRight(), data.getModel().getRight());
        assertEquals(stored.getPrograms(), data.getModel().getPrograms());
        assertEquals(8, stored.getPrograms().size());
    }

    @Test
    public void badCodeShowsTheErrorAndOkScansAgain() throws InterruptedException {
        openScanning();
        // A code the scanner can't read yields the invalid-code dialog.
        CameraStandIn.show(scannerView(), "http://wrong-url.com");
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.invalid_qr_text), message(dialog));

        // While the dialog is open no code is taken.
        CameraStandIn.show(scannerView(), BTE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Nothing was stored during that second, so the scanner took no code while the dialog was
        // open.
        assertTrue(stored().getPrograms().isEmpty());

        // OK closes the dialog and scanning resumes, so the same sample is now taken.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        CameraStandIn.show(scannerView(), BTE);
        runUntil(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    }

    @Test
    public void toolbarAndBackCancelTheScanWithItsAnalytics() throws InterruptedException {
        openScanning();
        Toolbar toolbar = scanner.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it cancels the scan.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        // Logs are cleared so the event checks below see only the back press of the second
        // opening.
        ShadowLog.clear();
        openScanning();
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        String events = ShadowLog.getLogsForTag("EventLogger").toString();
        // Back logs a page transition from qr_scan, the QR start screen and a cancelled qr_status.
        assertTrue(events, events.contains("page_transition properties: {") && events.contains("from=qr_scan"));
        assertTrue(events, events.contains("screen_qr_start"));
        assertTrue(events, events.contains("qr_status properties: {toggle=cancelled}"));
    }

    @Test
    public void testerChooserSendsTheChosenSample() throws InterruptedException {
        // The chooser is only reached with the app marked debuggable.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        openScanning();
        // Seven taps on the scanner view open the chooser dialog.
        for (int i = 0; i < 7; i++) {
            scannerView().performClick();
        }
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull(chooser);
        // Selecting entry 1 in the chooser's spinner sends that sample, which finishes the scan
        // with RESULT_OK and stores 8 programs.
        spinner(chooser.getWindow().getDecorView()).setSelection(1);
        runUntil(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(8, stored().getPrograms().size());
    }
}
