package com.dornevia.arc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a phone does, with Robolectric as the Android host: the manifest's application,
 * then its MAIN/LAUNCHER activity. The main looper runs so that timers fire; each activity a screen
 * starts opens in turn, and a PNG of every screen reached is written to target/screens.
 * A user's taps can be given in order as view id names, or "back" for the Back key:
 * mvn -q test -Dtest=StartApp -Dtaps=btnGetStarted,btnAccept,...
 * A screen that finishes hands its result back to the one that started it, which is shown again.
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
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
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
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            File png = new File(screens, ++screen + "-" + controller.get().getClass().getSimpleName() + ".png");
            draw(controller.get(), png);
            System.out.println("Screen " + screen + ": " + controller.get().getClass().getName() + " -> " + png);
            intent = null;
            for (Duration ran = Duration.ZERO; intent == null && ran.compareTo(IDLE) < 0; ran = ran.plus(STEP)) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                intent = shadowOf(controller.get()).getNextStartedActivity();
            }
            if (intent == null && controller.get().isFinishing()) {
                controller = back(controller, stack);
            } else if (intent == null && !taps.isEmpty()) {
                tap(controller.get(), taps.poll());
            } else if (intent == null) {
                controller = null;
            }
        }
    }

    /** The finished screen hands its result to the one below it, which comes back to the front. */
    private static ActivityController<? extends Activity> back(
            ActivityController<? extends Activity> finished, Deque<ActivityController<? extends Activity>> stack) {
        Activity activity = finished.get();
        finished.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.poll();
        if (below != null) {
            try {
                shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started without asking for a result
            }
            below.restart().resume();
        }
        return below;
    }

    /** A user's tap on the shown view with this id name, or the Back key. */
    private static void tap(Activity activity, String name) {
        System.out.println("Tap: " + name);
        if (name.equals("back")) {
            activity.onBackPressed();
            return;
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = shown(activity.getWindow().getDecorView(), id);
        if (view == null) throw new IllegalArgumentException("No view " + name + " is shown");
        view.performClick();
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
