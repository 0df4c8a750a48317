package animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view by (fromX, fromY) to (toX, toY) along a quadratic arc. Forward arcs run
 * horizontally first and bend down to the end point; backward arcs leave vertically first.
 */
public class ArcAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private boolean forward = true;

    public ArcAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // The control point is the corner of the box spanned by the two ends.
        float controlX = forward ? toX : fromX;
        float controlY = forward ? fromY : toY;
        float s = 1f - t;
        float x = s * s * fromX + 2f * s * t * controlX + t * t * toX;
        float y = s * s * fromY + 2f * s * t * controlY + t * t * toY;
        transformation.getMatrix().setTranslate(x, y);
    }
}
