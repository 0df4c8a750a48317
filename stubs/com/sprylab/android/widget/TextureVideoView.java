/*
 * Stand-in for com.sprylab.android.widget.TextureVideoView (the sprylab texturevideoview library is
 * not served on Maven Central), with only the members the app calls: a TextureView that plays one
 * video, given by path or URI (android.resource://... included), through a MediaPlayer drawing on its
 * surface, keeping the video's aspect ratio.
 */
package com.sprylab.android.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video on this view's surface through a MediaPlayer that exists only while both a URI
 * and a surface texture are present: setVideoURI and onSurfaceTextureAvailable each call
 * openVideo, which releases any earlier player and prepares a new one asynchronously. The
 * playRequested flag keeps a start() made before preparing ends, and onPrepared starts the player
 * then if it is still the current one. Reported video sizes drive onMeasure, which shrinks one
 * side to the video's aspect ratio. Destroying the surface texture releases the surface and the
 * player, and an error the error listener does not handle goes to the completion listener.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    private Uri uri;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /** Whether the caller wants the video playing: start() before preparing ends plays it then. */
    private boolean playRequested;
    private int videoWidth;
    private int videoHeight;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        videoWidth = 0;
        videoHeight = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        playRequested = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playRequested = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Stops the video and frees its player; a new setVideoPath/URI plays again. */
    public void stopPlayback() {
        playRequested = false;
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.stop();
            }
            releasePlayer();
        }
    }

    /** Opens the video once both the URI and the surface are there. */
    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(this::onPrepared);
        player.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener(this::onError);
        try {
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void onPrepared(MediaPlayer player) {
        prepared = true;
        onVideoSizeChanged(player, player.getVideoWidth(), player.getVideoHeight());
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
        if (playRequested && mediaPlayer == player && !player.isPlaying()) {
            player.start();
        }
    }

    private void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    private void onCompletion(MediaPlayer player) {
        playRequested = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    /** An error the listener does not handle ends the video as a completion does. */
    private boolean onError(MediaPlayer player, int what, int extra) {
        Log.d(TAG, "Error: " + what + "," + extra);
        playRequested = false;
        if (onErrorListener != null && onErrorListener.onError(player, what, extra)) {
            return true;
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Shrinks one side so the view has the video's aspect ratio.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
