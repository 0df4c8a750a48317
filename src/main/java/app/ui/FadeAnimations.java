/*
 * Static helpers that fade views in and out, animate colours and switch visibility with a fade.
 * toggleFade is the core. On a visible view it animates alpha to 0 and then applies the requested
 * visibility. On any other view it sets alpha to 0, makes the view VISIBLE and animates alpha to
 * 1. The two "if" helpers call toggleFade only when the view's current state calls for it.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class FadeAnimations {

    public interface OnCompleteCallback {
        void onComplete();
    }

    /**
     * Animates alpha from its current value to 1 when appear is true, or to 0 otherwise. It
     * changes only alpha, never visibility. callback may be null.
     */
    public static void animateAlpha(View view, int feedbackDuration, int delay, boolean appear, final OnCompleteCallback callback) {
        ObjectAnimator objectAnimator;

        if(appear) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f));
        } else {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f));
        }
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(feedbackDuration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        // The listener is attached after start and reports only the end. Android animators also
        // call onAnimationEnd after a cancel, so the callback runs on cancellation too.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Blends the colour in ARGB space over 30 ms. It sets the text colour when the target is a
     * TextView and the background colour for any other view.
     */
    public static void animateColor(final View target, int from, int to) {
        ValueAnimator anim = new ValueAnimator();
        anim.setIntValues(from, to);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setDuration(30);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if(target instanceof TextView) {
                    ((TextView) target).setTextColor((Integer) animator.getAnimatedValue());
                } else {
                    target.setBackgroundColor((Integer) animator.getAnimatedValue());
                }

            }
        });
        anim.start();
    }

    public static void fadeOutIfVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // A visible view fades to alpha 0 and then becomes GONE.
            toggleFade(view, 30, View.GONE);
        }
    }

    public static void fadeInIfHidden(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // The view is not visible here, so toggleFade takes its fade-in branch, which ignores
            // the visibility argument and always ends VISIBLE. An INVISIBLE view also counts as
            // hidden.
            toggleFade(view, 30, View.GONE);
        }
    }

    /**
     * Branches on the current visibility: only VISIBLE fades out, while GONE and INVISIBLE both
     * fade in.
     */
    public static void toggleFade(final View view, int feedbackDuration, final int visibility) {
        if (view == null) {
            return;
        }

        if (view.getVisibility() == View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f));
            objectAnimator.setDuration(feedbackDuration);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();

            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility changes only after the fade ends, so the view stays laid out
                    // while it fades.
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Alpha is set to 0 before the view becomes visible, so the view does not flash at
            // full opacity before the fade starts.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f));
            objectAnimator.setDuration(feedbackDuration);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        }
    }
}
