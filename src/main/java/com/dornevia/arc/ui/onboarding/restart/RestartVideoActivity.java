/*
 * Plays a restart video chosen by hearing-aid model in a TextureVideoView and closes when it ends
 * or when the user taps the video container. The model arrives as an enum ordinal in the "device"
 * extra, which Companion.createIntent writes. onCreate turns it back into a HearingAidType to pick
 * the raw resource and to send a model event. Playback is muted and started once prepared, resumed
 * in onStart and paused in onStop; on an error it is logged and stopped. Tapping through or going
 * back records a move to the restart screen, and closing slides the screen down.
 */
package com.dornevia.arc.ui.onboarding.restart;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import app.analytics2.AnalyticsEvent;
import app.ui.binding.RestartVideoBinding;
import app.ui.AndroidUtilsKt;
import app.ui.ProgramExtensionsKt;

import com.sprylab.android.widget.TextureVideoView;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidType;

import logging.Logger;

import base.BaseVideoActivity;

public final class RestartVideoActivity extends BaseVideoActivity {

    public static final Companion Companion = new Companion();
    private static final String TAG = RestartVideoActivity.class.getSimpleName();
    private RestartVideoBinding binding;

    private static final void onContinueClick(RestartVideoActivity restartVideoActivity, View view) {
        // The events are sent first, then finish closes the screen with the slide-down animation.
        restartVideoActivity.trackRestartScreen();
        restartVideoActivity.finish();
    }

    private static final boolean onError(RestartVideoActivity restartVideoActivity, MediaPlayer mediaPlayer, int what, int extra) {
        Logger.log(TAG, "Error playing media: What: " + what + ", extra: " + extra);
        restartVideoActivity.binding.videoView.stopPlayback();
        // Returning true marks the error as handled, so the completion listener is not called and
        // the activity stays open on the stopped video.
        return true;
    }

    private static final void onPrepared(RestartVideoActivity restartVideoActivity, MediaPlayer mediaPlayer) {
        // The player is muted, set to play once and scaled to fit, applied only once it reports it
        // is prepared.
        mediaPlayer.setVolume(0.0f, 0.0f);
        mediaPlayer.setLooping(false);
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        restartVideoActivity.binding.videoView.start();
    }

    private static final void onCompletion(RestartVideoActivity restartVideoActivity, MediaPlayer mediaPlayer) {
        restartVideoActivity.finish();
    }

    public final void trackRestartScreen() {
        AnalyticsEvent.Factory factory = AnalyticsEvent.FACTORY;
        // After onStart, currentScreen holds "restart_video", so a tap sends a transition from
        // restart_video to restart and only then stores "restart".
        AnalyticsEvent.Factory.pageTransition$default(factory, AnalyticsEvent.currentScreen, "restart", 0, 4, null).send();
        factory.forScreenView("restart").send();
        factory.forScreenName("restart_video");
        AnalyticsEvent.currentScreen = "restart";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_in_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackRestartScreen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = RestartVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Without an intent or extra the ordinal is 0, the first HearingAidType constant. An
        // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException on the next line.
        int typeOrdinal = intent != null ? intent.getIntExtra("device", 0) : 0;
        HearingAidType hearingAidType = HearingAidType.values()[typeOrdinal];
        binding.videoView.setVideoPath(AndroidUtilsKt.getResourceUri(ProgramExtensionsKt.getRestartRawResId(hearingAidType), this));
        binding.videoView.setOnErrorListener((mediaPlayer, what, extra) -> onError(this, mediaPlayer, what, extra));
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                RestartVideoActivity.onPrepared(RestartVideoActivity.this, mediaPlayer);
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                RestartVideoActivity.onCompletion(RestartVideoActivity.this, mediaPlayer);
            }
        });
        // Making the view non-opaque lets the content behind it show through wherever no video
        // frame is drawn.
        binding.videoView.setOpaque(false);
        binding.videoContainer.setOnClickListener(view -> onContinueClick(this, view));
        AnalyticsEvent.FACTORY.forModel(hearingAidType).send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoView.stopPlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextureVideoView textureVideoView = binding.videoView;
        if (textureVideoView != null) {
            // Starting here resumes the video after onStop's pause when the user returns to the
            // screen.
            textureVideoView.start();
        }
        AnalyticsEvent.currentScreen = "restart_video";
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.videoView.pause();
    }

    public static final class Companion {
        private Companion() {
        }

        public static Intent createIntent(Context context, HearingAidType hearingAidType) {
            // Stores only the ordinal, which onCreate maps back through values(), so both sides
            // depend on the same enum order.
            return new Intent(context, RestartVideoActivity.class).putExtra("device", hearingAidType.ordinal());
        }
    }
}
