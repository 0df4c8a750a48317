/*
 * Extends the ZXing scanner view in two ways. Its view finder is a ViewFramingScanner with no
 * laser, no border and a square shape. While the camera preview is being set up, a solid drawable
 * covers the view. Both changes are made by overriding hooks of the base scanner view; scanning
 * itself is left to the base class.
 */
package com.dornevia.arc.ui.qr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dornevia.arc.R;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.ui.AndroidUtilsKt;

/**
 * Custom camera preview with modified view finder.
 */
public final class QrCodeScannerView extends ZXingScannerView {
    /**
     * Built once in the constructor and set as the foreground during each call to
     * setupCameraPreview.
     */
    private final Drawable foregroundDrawable;

    public QrCodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The black_fake_color resource is turned into a plain color drawable, so the cover is a
        // single solid color.
        foregroundDrawable = AndroidUtilsKt.createColorDrawable(ContextCompat.getColor(context, R.color.black_fake_color));
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        ViewFinderView viewFinder = new ViewFramingScanner(context);
        // With the laser off, zero border stroke width and zero line length, the finder draws no
        // frame of its own.
        viewFinder.setLaserEnabled(false);
        viewFinder.setBorderCornerRounded(false);
        viewFinder.setBorderStrokeWidth(0);
        viewFinder.setBorderLineLength(0);
        // A square finder keeps the framing area's width and height equal.
        viewFinder.setSquareViewFinder(true);
        return viewFinder;
    }

    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        // cover the preview with the foreground drawable while it is being set up
        setForeground(getForegroundDrawable());
        // Without this, a container view may skip its own draw pass, and the foreground drawable
        // would not be painted.
        setWillNotDraw(false);

        super.setupCameraPreview(cameraWrapper);
        // Removed as soon as the base setup returns, so the cover shows only for the length of
        // that call.
        setForeground(null);
    }

    public final Drawable getForegroundDrawable() {
        return this.foregroundDrawable;
    }
}
