/*
 * Runs the app the way the manifest starts it, with the real ArcApplication and its launcher
 * activity, on Robolectric's main looper. screenAfterSplash waits past the splash delay and
 * reports the next screen, which depends on the onboarding step stored in preferences. Analytics
 * are checked through log lines under the EventLogger tag. The last test checks that the destroy
 * time saved when an activity ends is reported as time away on the next application start.
 */
package com.dornevia.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;

import com.dornevia.arc.ui.get_started.GetStartedActivity;
import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.di.AppModule;
import app.storage.AppPreferences;

/** The app as the manifest starts it: ArcApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ArcApplicationTest {
    /**
     * No application override in Config, so Robolectric creates the manifest's ArcApplication and
     * the cast holds.
     */
    private final ArcApplication app = (ArcApplication) RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppModule().provideAppPrefHelper(app, new AppModule().provideGson());

    /** Opens the launcher activity, runs the main looper past its fade and returns the screen it opened. */
    private String screenAfterSplash() {
        // Resolving the launch intent from the package manager also checks that the manifest marks
        // SplashActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds on the paused main looper let the splash's delayed work run, after which it
        // must have finished and started its successor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Matches on part of a message because the logger writes event names and properties into one
     * line.
     */
    private boolean eventLogged(String text) {
        return ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void newUserGoesFromSplashToGetStarted() {
        assertEquals(GetStartedActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void getStartedPlaysItsVideoOnceTheSurfaceComes() {
        // Every data source reports 10 seconds so the shadow player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        TextureView video = getStarted.findViewById(R.id.videoView);
        // Robolectric creates no surface on its own, so the test delivers one to the listener;
        // playback should start only from this callback.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 100, 100);
        assertTrue(created[0].isPlaying());
    }

    @Test
    public void userWhoCompletedOnboardingGoesFromSplashToHome() {
        // Step 4 marks onboarding as done, which routes the splash to Home instead of Get Started.
        prefs.setStep(4);
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void screenEventReachesEventLogger() {
        screenAfterSplash();
        // The splash-to-get_started transition must be logged both as an event and with its
        // destination property.
        assertTrue(eventLogged("page_transition properties: {") && eventLogged("to=get_started"));
    }

    @Test
    public void activityDestroyedTimeIsStoredAndReportedOnNextStart() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        assertTrue(prefs.getActivityDestroyedTimestamp() > 0);
        // Destroying the activity only stores the timestamp; nothing about time away is logged
        // yet.
        assertTrue(!eventLogged("time_away"));

        // Calling onCreate again stands in for the next process start, which reads the stored
        // timestamp and logs time_away.
        app.onCreate();

        assertTrue(eventLogged("time_away"));
    }
}
