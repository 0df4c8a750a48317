package com.dornevia.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.sprylab.android.widget.TextureVideoView;

/**
 * A video view that fills its bounds: the video keeps its aspect ratio, is scaled to cover the view
 * and cropped around its centre.
 */
public class CropVideoView extends TextureVideoView {
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private int videoWidth;
    private int videoHeight;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(this::onPrepared);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    private void onPrepared(MediaPlayer player) {
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        updateCrop();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCrop();
    }

    /**
     * The texture is stretched to the view; this scales it back to the video's ratio, large enough
     * that both sides cover the view.
     */
    private void updateCrop() {
        int width = getWidth();
        int height = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.max(width / (float) videoWidth, height / (float) videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f);
        setTransform(matrix);
    }
}
