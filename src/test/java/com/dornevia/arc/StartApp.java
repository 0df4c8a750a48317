package com.dornevia.arc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import camera.CameraStandIn;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Starts the app as a phone does, with Robolectric as the Android host: the manifest's application,
 * then its MAIN/LAUNCHER activity. The main looper runs so that timers fire; each activity a screen
 * starts opens in turn, and a PNG of every screen reached is written to target/screens.
 * A user's taps can be given in order as view id names, or "back" for the Back key:
 * mvn -q test -Dtest=StartApp -Dtaps=btnGetStarted,btnAccept,...
 * The user answers the app's permission requests with "Allow". The phone has a back camera: the text of a
 * QR code, -Dqr=..., is held in front of it (CameraStandIn) once a scanner on screen has started it.
 * A screen that finishes hands its result back to the one that started it for one, which is shown again.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** How long the app is left running on a screen that starts nothing more. */
    private static final Duration IDLE = Duration.ofSeconds(10);
    private static final Duration STEP = Duration.ofMillis(100);

    @Test
    public void start() throws Exception {
        // Frames follow the clock, as on a phone: animations take their time while the looper runs.
        ShadowChoreographer.setPaused(true);
        Application application = RuntimeEnvironment.getApplication();
        Camera.CameraInfo backCamera = new Camera.CameraInfo();
        backCamera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        backCamera.orientation = 90;
        ShadowCamera.addCameraInfo(0, backCamera);
        String qr = System.getProperty("qr");
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        Map<Activity, IntentForResult> started = new HashMap<>();
        IntentForResult request = null;
        ActivityController<? extends Activity> controller = null;
        int screen = 0;
        while (intent != null || controller != null) {
            if (intent != null) {
                Class<? extends Activity> activityClass =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (controller != null && !controller.get().isFinishing()) {
                    controller.pause().stop();
                    stack.push(controller);
                } else if (controller != null) {
                    controller.pause().stop().destroy();
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().destroy();
                }
                controller = Robolectric.buildActivity(activityClass, intent).setup();
                started.put(controller.get(), request);
            }
            intent = null;
            ZXingScannerView scanner = null;
            for (Duration ran = Duration.ZERO; intent == null && ran.compareTo(IDLE) < 0; ran = ran.plus(STEP)) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                request = shadowOf(controller.get()).getNextStartedActivityForResult();
                if (request != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                    allow(controller.get(), request.intent);
                } else if (request != null) {
                    intent = request.intent;
                }
                scanner = (ZXingScannerView) shown(controller.get().getWindow().getDecorView(), v -> v instanceof ZXingScannerView);
                if (qr != null && scanner != null && scanner.getChildCount() == 0) {
                    Thread.sleep(10); // the scanner opens its camera on a thread of its own
                }
            }
            // The screen as the user sees it once it has settled, or as it starts the next one.
            File png = new File(screens, ++screen + "-" + controller.get().getClass().getSimpleName() + ".png");
            draw(controller.get(), png);
            System.out.println("Screen " + screen + ": " + controller.get().getClass().getName() + " -> " + png);
            if (intent == null && controller.get().isFinishing()) {
                controller = back(controller, stack, started.remove(controller.get()));
            } else if (intent == null && qr != null && scanner != null && scanner.getChildCount() > 0) {
                System.out.println("QR code shown to the camera: " + qr);
                CameraStandIn.show(scanner, qr);
                qr = null;
            } else if (intent == null && !taps.isEmpty()) {
                tap(controller.get(), taps.poll());
            } else if (intent == null) {
                controller = null;
            }
        }
    }

    /**
     * The finished screen hands its result to the one below it, when that one started it for a result
     * (request code 0 or more), and the one below comes back to the front.
     */
    private static ActivityController<? extends Activity> back(ActivityController<? extends Activity> finished,
            Deque<ActivityController<? extends Activity>> stack, IntentForResult request) {
        Activity activity = finished.get();
        finished.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.poll();
        if (below != null) {
            if (request != null && request.requestCode >= 0) {
                shadowOf(below.get()).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
            below.restart().resume();
        }
        return below;
    }

    /** The user's "Allow" on the system's permission prompt, answered as the system answers it. */
    private static void allow(Activity activity, Intent prompt) {
        String[] permissions = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        System.out.println("Allow: " + String.join(", ", permissions));
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]));
    }

    /** A user's tap on the shown view with this id name, in a dialog on show first, or the Back key. */
    private static void tap(Activity activity, String name) {
        System.out.println("Tap: " + name);
        if (name.equals("back")) {
            activity.onBackPressed();
            return;
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = shown(activity.getWindow().getDecorView(), v -> v.getId() == id);
        for (Dialog dialog : dialogs(activity)) {
            View inDialog = shown(dialog.getWindow().getDecorView(), v -> v.getId() == id);
            if (inDialog != null) view = inDialog;
        }
        if (view == null) throw new IllegalArgumentException("No view " + name + " is shown");
        view.performClick();
    }

    private static View shown(View view, Predicate<View> wanted) {
        if (wanted.test(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity's dialogs on show, in the order they were shown. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner != activity && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == activity) dialogs.add(dialog);
        }
        return dialogs;
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs on show are drawn over the screen, centred, over the dim their window asks for.
        for (Dialog dialog : dialogs(activity)) {
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(window.dimAmount * 255) << 24);
            }
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
