/*
 * Draws the ring with one paint; radius and stroke width are taken from the bounds at each draw,
 * so the ring follows any size the host sets, and alpha and colour filter go straight to that
 * paint.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A still loading indicator: a white ring centred in its bounds.
 */
public class ProgressIndicator extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressIndicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        // The stroke is centred on the circle, so 0.9r plus half the stroke (r/10) reaches r
        // exactly: bounds 100x60 give r 30, stroke 6, circle 27, outer edge 30.
        paint.setStrokeWidth(radius / 5f);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * 0.9f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
