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
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
 * A user's touches and keys can be given in order: a tap on a view named by its id or the text it shows,
 * "hold:NAME" (a long press), "swipe:NAME" (a finger dragged across it from its end to its start), "@XxY" (a
 * tap on a point of the screen in dp), "volume_up", "volume_down" or "back" (the phone's keys):
 * mvn -q test -Dtest=StartApp -Dtaps=btnGetStarted,btnAccept,...
 * Frames are drawn as the looper runs; a TextureView gets its surface as from a phone's compositor, and the
 * media player knows each video's length from its file. The app's log is printed as a phone's log shows it.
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
    /** The time between two frames that a phone draws. */
    private static final Duration FRAME = Duration.ofMillis(16);
    private static Bitmap frame;

    @Test
    public void start() throws Exception {
        // Frames follow the clock, as on a phone: animations take their time while the looper runs.
        ShadowChoreographer.setPaused(true);
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        videoLengths(application);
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
            for (Duration ran = Duration.ZERO; intent == null && ran.compareTo(IDLE) < 0; ran = ran.plus(FRAME)) {
                frame(controller.get());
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

    /**
     * A user's touch or key: "back", "volume_up" and "volume_down" press the phone's keys; "@XxY" taps the
     * point X, Y (dp) of the screen; "hold:NAME" and "swipe:NAME" press long on, or drag across, the view
     * NAME; else NAME is tapped. A view is named by its id (the app's, else Android's) or its text, and is
     * looked up among those the user sees, in a dialog on show first.
     */
    private static void tap(Activity activity, String name) {
        System.out.println("Tap: " + name);
        List<View> windows = windows(activity);
        View top = windows.get(windows.size() - 1);
        if (name.equals("back")) {
            activity.onBackPressed();
        } else if (name.startsWith("volume_")) {
            int code = name.equals("volume_up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN;
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } else if (name.startsWith("@")) {
            // The point on the screen, in the top window, which is centred on the screen as draw() shows it.
            String[] point = name.substring(1).split("x");
            float density = activity.getResources().getDisplayMetrics().density;
            View screen = windows.get(0);
            float x = Float.parseFloat(point[0]) * density - (screen.getWidth() - top.getWidth()) / 2f;
            float y = Float.parseFloat(point[1]) * density - (screen.getHeight() - top.getHeight()) / 2f;
            touch(activity, top, x, y, x, y, Duration.ofMillis(50));
        } else {
            String viewName = name.substring(name.indexOf(':') + 1);
            int id = activity.getResources().getIdentifier(viewName, "id", activity.getPackageName());
            int androidId = activity.getResources().getIdentifier(viewName, "id", "android");
            Predicate<View> named = v -> (v.getId() != View.NO_ID && (v.getId() == id || v.getId() == androidId))
                    || (v instanceof TextView && viewName.contentEquals(((TextView) v).getText()));
            View window = null;
            View view = null;
            for (View root : windows) {
                View found = shown(root, named);
                if (found != null) {
                    window = root;
                    view = found;
                }
            }
            if (view == null) throw new IllegalArgumentException("No view " + viewName + " is shown");
            Rect seen = new Rect();
            view.getGlobalVisibleRect(seen);
            if (name.startsWith("swipe:") && !view.canScrollVertically(1) && !view.canScrollVertically(-1)) {
                touch(activity, window, seen.right - seen.width() / 10f, seen.exactCenterY(),
                        seen.left + seen.width() / 10f, seen.exactCenterY(), Duration.ZERO);
            } else if (name.startsWith("swipe:")) {
                touch(activity, window, seen.exactCenterX(), seen.bottom - seen.height() / 10f,
                        seen.exactCenterX(), seen.top + seen.height() / 10f, Duration.ZERO);
            } else {
                Duration press = Duration.ofMillis(name.startsWith("hold:") ? ViewConfiguration.getLongPressTimeout() + 100 : 50);
                touch(activity, window, seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterX(), seen.exactCenterY(), press);
            }
        }
    }

    /**
     * A finger on the window: down at one point, held there for the given time, moved to the other point
     * over ten frames when it differs, then lifted; frames go on as the finger moves.
     */
    private static void touch(Activity activity, View window, float x, float y, float toX, float toY, Duration press) {
        long down = SystemClock.uptimeMillis();
        finger(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (Duration held = Duration.ZERO; held.compareTo(press) < 0; held = held.plus(FRAME)) {
            frame(activity);
        }
        for (int move = 1; (x != toX || y != toY) && move <= 10; move++) {
            frame(activity);
            finger(window, down, MotionEvent.ACTION_MOVE, x + (toX - x) * move / 10, y + (toY - y) * move / 10);
        }
        finger(window, down, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void finger(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * One frame: the looper runs for a frame's time and each window with changes is drawn, so that scrolls
     * and the drawer settle; a TextureView on show gets its surface as it is first drawn, as from a phone's
     * compositor.
     */
    private static void frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        for (View window : windows(activity)) {
            if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
                surfaces(window);
                if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                drawWindow(window, new Canvas(frame));
            }
        }
    }

    private static void surfaces(View view) {
        if (view instanceof TextureView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && ((TextureView) view).getSurfaceTexture() == null) {
            TextureView textureView = (TextureView) view;
            SurfaceTexture surface = new SurfaceTexture(false);
            textureView.setSurfaceTexture(surface);
            if (textureView.getSurfaceTextureListener() != null) {
                textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The media player reads each raw video's length from the duration in its mp4 header (box mvhd). */
    private static void videoLengths(Application application) throws Exception {
        for (Field raw : R.raw.class.getFields()) {
            int id = raw.getInt(null);
            byte[] file;
            try (InputStream in = application.getResources().openRawResource(id)) {
                file = in.readAllBytes();
            }
            int box = new String(file, StandardCharsets.ISO_8859_1).indexOf("mvhd");
            if (box < 0) continue;
            ByteBuffer header = ByteBuffer.wrap(file, box + 4, file.length - box - 4);
            boolean wide = header.get() == 1;
            header.position(header.position() + (wide ? 19 : 11));
            long timescale = header.getInt() & 0xffffffffL;
            long duration = wide ? header.getLong() : header.getInt() & 0xffffffffL;
            int length = (int) (duration * 1000 / timescale);
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(length, 0);
            // Robolectric's own end restarts a looping video twice over, so that its events double with each
            // round; here the end stops the video, then plays it again from the start once or completes it.
            video.events.clear();
            video.scheduleEventAtOffset(length, (player, shadow) -> {
                shadow.doStop();
                if (player.isLooping()) {
                    shadow.setCurrentPosition(0);
                    new Handler(Looper.getMainLooper()).post(shadow::doStart);
                } else {
                    shadow.invokeCompletionListener();
                }
            });
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + application.getPackageName() + "/" + id), video);
        }
    }

    private static View shown(View view, Predicate<View> wanted) {
        if (wanted.test(view) && view.isShown() && view.getGlobalVisibleRect(new Rect())) return view;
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

    /** The activity's window and its dialogs' windows on show, the top one last. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : dialogs(activity)) windows.add(dialog.getWindow().getDecorView());
        return windows;
    }

    /** Draws a window as a phone's frame does, at the frame's time, so that the views' animations run. */
    private static void drawWindow(View window, Canvas canvas) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(canvas);
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawWindow(root, canvas);
        // Dialogs on show are drawn over the screen, centred, over the dim their window asks for.
        for (Dialog dialog : dialogs(activity)) {
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(window.dimAmount * 255) << 24);
            }
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            drawWindow(decor, canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
