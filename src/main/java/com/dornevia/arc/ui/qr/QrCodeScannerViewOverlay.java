/*
 * Draws a dimming layer over the whole view and cuts a clear square hole of scannerSize pixels at
 * its center, outlined in white. All sizes and paints are prepared once in the constructor. onDraw
 * uses them in a fixed order: dim everything, stroke the frame, then clear the inside.
 */
package com.dornevia.arc.ui.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dornevia.arc.R;

import com.dornevia.arc.util.LayoutUtils;

public final class QrCodeScannerViewOverlay extends View {
    /**
     * Side of the centered square in pixels, read from the scanner_width_height dimension.
     */
    private int scannerSize;
    /**
     * Width of the white frame line, passed through LayoutUtils.toPixels.
     */
    private float strokeWidth;
    private final int overlayColor;
    private final Paint fillPaint;
    private final Paint strokePaint;
    /**
     * Used by fillPaint to make pixels fully transparent.
     */
    private final PorterDuffXfermode clearMode;

    public QrCodeScannerViewOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint();
        this.scannerSize = (int) this.getResources().getDimension(R.dimen.scanner_width_height);
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.strokeWidth = LayoutUtils.toPixels(this.getResources().getDimension(R.dimen.scanner_stroke_width), context);
        int color = ContextCompat.getColor(context, R.color.black_fake_color);
        // An alpha of 153 out of 255 makes the dimming about 60% opaque.
        this.overlayColor = ColorUtils.setAlphaComponent(color, 153);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(ContextCompat.getColor(context, R.color.white_true_color));
        this.strokePaint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halving: for a 1080x1920 view and a scannerSize of 600, halfSize is 300 and the
        // center is (540, 960). The square then spans x 240 to 840 and y 660 to 1260. An odd size
        // such as 601 halves to 300, so the square reaches one pixel further right and down.
        int halfSize = this.scannerSize / 2;
        int xCoordinate = this.getMeasuredWidth() / 2;
        int yCoordinate = this.getMeasuredHeight() / 2;
        float leftPos = (float) (xCoordinate - halfSize);
        int size = this.scannerSize;
        float topPos = (float) (yCoordinate - halfSize);
        this.fillPaint.setColor(this.overlayColor);
        // The clear mode of the previous draw is taken off, so the dimming shows on every draw.
        this.fillPaint.setXfermode(null);
        canvas.drawPaint(this.fillPaint);
        // The stroke is centred on the square's edge. Clearing the same square next removes its
        // inner half, so only the outer half of strokeWidth stays visible.
        canvas.drawRect(leftPos, topPos, leftPos + size, topPos + size, this.strokePaint);
        this.fillPaint.setXfermode(this.clearMode);
        // Must come after the dimming and the stroke: CLEAR punches the hole through everything
        // drawn before it.
        canvas.drawRect(leftPos, topPos, leftPos + size, topPos + size, this.fillPaint);
    }
}
