/*
 * Draws three dots whose size follows a shared phase, driven by a repeating 750 ms animator, or
 * draws a drawable given through setIndicator in place of the dots. Visibility changes, attach and
 * detach call startPulse or resetPulse. When the indicator is Animatable, it is started and
 * stopped in place of the animator.
 */
package com.dornevia.widexui.dot_animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots that pulse one after another, or a drawable set through
 * setIndicator. It runs while shown and stops when hidden.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The phase runs from 0 to 1 once per cycle; each update stores it and invalidates so onDraw
     * redraws the dots.
     */
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
    private Drawable indicator;
    private float phase;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setIndicator(Drawable drawable) {
        // Clearing the old drawable's callback stops it from invalidating this view.
        if (indicator != null) {
            indicator.setCallback(null);
        }
        indicator = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // Before the first layout the width and height are 0, so these bounds can be empty;
            // onSizeChanged sets them again once the size is known.
            drawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
        invalidate();
    }

    public void startPulse() {
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).start();
        } else if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    /**
     * Stops the pulse and draws the dots at rest.
     */
    public void resetPulse() {
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).stop();
        }
        pulse.cancel();
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor changes, so the reported visibility and the view's own
        // must both be VISIBLE for the pulse to run.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startPulse();
        } else {
            resetPulse();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startPulse();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resetPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indicator != null) {
            indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the indicator lets its invalidateSelf calls redraw this view.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / DOTS;
        // E.g. a 90 by 20 content area gives slots of 30 and a radius of min(30, 20) / 2 * 0.8 =
        // 8.
        float radius = Math.min(slot, height) / 2f * 0.8f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot is a third of a cycle behind the one before it; it grows and shrinks once per cycle.
            float t = (phase - i / (float) DOTS + 1f) % 1f;
            // The scale is 0.4 at t 0 or 1 and 1.0 at t 0.5; t 0.433 gives 0.4 + 0.6 * 0.867,
            // which is about 0.92.
            float scale = 0.4f + 0.6f * (1f - Math.abs(2f * t - 1f));
            canvas.drawCircle(getPaddingLeft() + slot * (i + 0.5f), cy, radius * scale, paint);
        }
    }
}
