package com.dornevia.arc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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

/**
 * Starts the app as a phone does, with Robolectric as the Android host: the manifest's application,
 * then its MAIN/LAUNCHER activity. The main looper runs so that timers fire; each activity a screen
 * starts opens in turn, and a PNG of every screen reached is written to target/screens.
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
        ActivityController<? extends Activity> previous = null;
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
            if (previous != null && previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            File png = new File(screens, screen + "-" + activityClass.getSimpleName() + ".png");
            draw(controller.get(), png);
            System.out.println("Screen " + screen + ": " + activityClass.getName() + " -> " + png);
            intent = null;
            for (Duration ran = Duration.ZERO; intent == null && ran.compareTo(IDLE) < 0; ran = ran.plus(STEP)) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                intent = shadowOf(controller.get()).getNextStartedActivity();
            }
            previous = controller;
        }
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
