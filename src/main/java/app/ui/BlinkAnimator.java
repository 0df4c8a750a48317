/*
 * Makes a view blink: it fades in over 400 ms, stays fully opaque for 1500 ms, then fades out over
 * 400 ms. setTargetView must be called before startAnimation, because it creates the animators
 * that startAnimation uses.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class BlinkAnimator {

    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    private View view;

    private void setupAnimators() {
        fadeInAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        fadeOutAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        fadeInAnimator.setDuration(400);
        fadeOutAnimator.setDuration(400);
        fadeOutAnimator.setStartDelay(1500);
        // Chaining here means every completed fade-in triggers the delayed fade-out, so a single
        // start runs the full blink.
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                fadeOutAnimator.start();
            }
        });
    }

    public void setTargetView(View view) {
        // Rebuilding the animators binds them to the new view; animators made for an earlier view
        // keep targeting that view.
        this.view = view;
        setupAnimators();
    }

    public void startAnimation() {
        // Alpha is reset to 0 on every call, even when the running check below skips starting a
        // new fade-in.
        view.setAlpha(0.0f);
        if(!fadeInAnimator.isRunning()) {
            fadeInAnimator.start();
        }
    }
}
