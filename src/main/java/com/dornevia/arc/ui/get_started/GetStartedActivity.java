/*
 * Shows a muted, looping intro video behind a continue button, and sends analytics when the user
 * moves on to onboarding or comes back. The player is created once the texture surface exists. It
 * is paused in onPause with its position saved, and onResume seeks back to that position. The
 * static AnalyticsEvent.currentScreen value is shared with other screens: it is set to the
 * disclaimer before onboarding launches, and onResume checks it to detect a return.
 */
package com.dornevia.arc.ui.get_started;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.dornevia.arc.R;
import com.dornevia.arc.ui.onboarding.OnboardingActivity;

import app.analytics2.AnalyticsEvent;
import base.SimpleActivity;
import app.ui.binding.GetStartedBinding;
import logging.Logger;

public final class GetStartedActivity extends SimpleActivity implements TextureView.SurfaceTextureListener {

    private static final String TAG = GetStartedActivity.class.getSimpleName();

    private GetStartedBinding binding;
    private MediaPlayer mediaPlayer;
    private Surface videoSurface;
    /**
     * Position captured in onPause. Zero is treated as nothing saved, so onResume then neither
     * seeks nor restarts.
     */
    private int savedPosition;

    /**
     * Stops and frees any earlier player before onSurfaceTextureAvailable creates one for a new
     * surface.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void navigateToOnboarding() {
        // Reports the move from this screen to the disclaimer, with the time spent here.
        AnalyticsEvent.Companion.pageTransition("get_started", "disclaimer", getScreenStartTime()).send();
        AnalyticsEvent.Companion.forScreenPath("disclaimer").send();

        // Set before launch so that onResume can tell, from this value, that the user came back
        // from the disclaimer.
        AnalyticsEvent.currentScreen = "disclaimer";

        // Blocks repeated taps from launching onboarding twice; onResume enables the button again.
        binding.btnGetStarted.setEnabled(false);

        launchActivity(OnboardingActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsEvent.Companion.forScreenView("get_started").send();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GetStartedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        initWindow();

        // Video setup waits for onSurfaceTextureAvailable, because the player needs the view's
        // surface.
        binding.videoView.setSurfaceTextureListener(this);

        binding.btnGetStarted.setOnClickListener(this::onContinueClick);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        binding.btnGetStarted.setEnabled(true);

        // Only restarts a player that onPause paused; on first show, onSurfaceTextureAvailable
        // starts playback instead.
        if (mediaPlayer != null && savedPosition != 0) {
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
        }

        // back from disclaimer
        if ("disclaimer".equals(AnalyticsEvent.currentScreen)) {
            // the third argument takes its default value
            AnalyticsEvent.Companion.pageTransition$default(AnalyticsEvent.Companion, "disclaimer", "get_started", 0L, 4, null).send();
            AnalyticsEvent.Companion.forScreenPath("get_started").send();
        }

        // Set on every resume, so a later resume reports a return only if another screen changed
        // it to the disclaimer.
        AnalyticsEvent.currentScreen = "get_started";
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.get_started_video);
            videoSurface = new Surface(surface);
            mediaPlayer.setSurface(videoSurface);
            // Zero on both channels mutes the video.
            mediaPlayer.setVolume(0, 0);
            // Looping keeps the clip repeating for as long as the screen stays open.
            mediaPlayer.setLooping(true);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // MediaPlayer.create has already prepared the player, so it starts at once.
            mediaPlayer.start();
        } catch (Exception e) {
            Logger.error(TAG, "Error playing intro video", e);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player's surface is released here, and the view releases the SurfaceTexture.
        videoSurface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    private void onContinueClick(View v) {
        navigateToOnboarding();
    }

    public static final GetStartedActivity.Companion companion = new GetStartedActivity.Companion();

    public static final class Companion {
        private Companion() { }
    }

}
