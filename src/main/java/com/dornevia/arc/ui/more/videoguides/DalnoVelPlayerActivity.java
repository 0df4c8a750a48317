/*
 * Plays one raw video resource, muted, inside a TextureView, and closes itself when playback ends
 * or the toolbar's up button is pressed. onCreate builds the MediaPlayer from the "video_resource"
 * extra and sets the optional "video_title" string id as the toolbar title. Once the TextureView's
 * surface exists, the listener attaches it to the player. The playback position is shared across
 * lifecycle calls through videoPosition: onStop records it and pauses, onStart seeks back and
 * resumes, and onSaveInstanceState carries it across recreation.
 */
package com.dornevia.arc.ui.more.videoguides;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.analytics2.AnalyticsEvent;
import app.ui.binding.VideoGuidesPlayerBinding;

import com.dornevia.arc.R;

import base.BaseVideoActivity;

public final class DalnoVelPlayerActivity extends BaseVideoActivity {

    public static final Companion Companion = new Companion();
    private MediaPlayer mediaPlayer;
    private Surface videoSurface;
    private VideoGuidesPlayerBinding binding;
    private int videoPosition;
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            MediaPlayer player = DalnoVelPlayerActivity.this.mediaPlayer;
            // The player is configured only when onCreate managed to create one; with no player
            // the surface is left unused.
            if (player != null) {
                videoSurface = new Surface(surface);
                player.setSurface(videoSurface);
                // Both channels are set to volume 0, so the guide always plays silently.
                player.setVolume(0.0f, 0.0f);
                player.setLooping(false);
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                player.setOnPreparedListener(preparedPlayer -> preparedPlayer.start());
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The player's surface is released here, and the view releases the SurfaceTexture.
            if (videoSurface != null) {
                videoSurface.release();
            }
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private static final void onNavigateUp(DalnoVelPlayerActivity dalnoVelPlayerActivity, View view) {
        dalnoVelPlayerActivity.finish();
    }

    private static final void onPlaybackComplete(DalnoVelPlayerActivity dalnoVelPlayerActivity, MediaPlayer mediaPlayer) {
        dalnoVelPlayerActivity.finish();
    }

    public final void trackScreen() {
        AnalyticsEvent.Factory factory = AnalyticsEvent.FACTORY;
        // The transition is sent while currentScreen still names the previous screen; only after
        // all three events are sent is the new name stored.
        AnalyticsEvent.Factory.pageTransition$default(factory, AnalyticsEvent.currentScreen, "more_video_guides", 0, 4, null).send();
        factory.forScreenView("more_video_guides").send();
        factory.forScreenName("more_video_guides").send();
        AnalyticsEvent.currentScreen = "more_video_guides";
    }

    @Override
    public void finish() {
        super.finish();
        // There is no enter animation, and the closing screen leaves with slide_in_down.
        overridePendingTransition(0, R.anim.slide_in_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first; the video-guides events are then recorded as the
        // screen the user returns to.
        trackScreen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = VideoGuidesPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            int videoResId = getIntent().getIntExtra("video_resource", 0);
            // When the activity is recreated, this restores the position written by
            // onSaveInstanceState; a fresh start begins at 0 ms.
            this.videoPosition = bundle != null ? bundle.getInt("video_position") : 0;
            this.mediaPlayer = MediaPlayer.create(this, videoResId);
            // If create returned null, the null checks in onStart, onStop, onDestroy and the
            // surface listener skip all playback work.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        DalnoVelPlayerActivity.onPlaybackComplete(DalnoVelPlayerActivity.this, mediaPlayer);
                    }
                });
            }
            // The listener is set after the player exists, so onSurfaceTextureAvailable finds it
            // and can attach the surface.
            this.binding.textureView.setSurfaceTextureListener(this.surfaceListener);
            if (getIntent().hasExtra("video_title")) {
                // The extra holds a string resource id, not the text, and is resolved with
                // getString.
                this.binding.toolbar.setTitle(getString(getIntent().getIntExtra("video_title", 0)));
            }
        }
        this.binding.toolbar.setNavigationOnClickListener(view -> onNavigateUp(this, view));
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
    protected void onResume() {
        super.onResume();
        AnalyticsEvent.currentScreen = "more_video_guides";
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("video_position", this.videoPosition);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mediaPlayer != null) {
            // Seeks to the position kept by onStop or restored in onCreate, then resumes playback.
            // For example, leaving the screen 12 s into the video stores 12000, and the next
            // onStart continues from there. On the first start the position is 0.
            mediaPlayer.seekTo(this.videoPosition);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reset to 0 first so that, when there is no player, the next onStart and any saved state
        // begin from the start.
        this.videoPosition = 0;
        if (mediaPlayer != null) {
            this.videoPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
