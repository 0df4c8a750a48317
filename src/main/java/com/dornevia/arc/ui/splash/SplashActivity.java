/*
 * Shows the splash layout, attaches the presenter, and runs one logo fade. When the fade ends, the
 * activity opens either the home screen or the get-started screen, depending on the presenter's
 * onboarding flag. It sends a page-transition event and a screen-view event for the chosen screen,
 * then finishes. onDestroy undoes the setup: it stops the fade without navigating and detaches the
 * presenter.
 */
package com.dornevia.arc.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;

import app.analytics2.AnalyticsEvent;

import app.ui.binding.SplashBinding;

import com.dornevia.arc.ui.get_started.GetStartedActivity;
import com.dornevia.arc.ui.home.HomeActivity;

import app.splash.SplashPresenter;

import base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows the splash screen and then opens the proper screen depending on the app state.
 */
public final class SplashActivity extends BaseActivity {
    /**
     * Waits 1000 ms, fades the logo out over 500 ms, then picks the next screen by whether onboarding is completed.
     */
    protected final void fadeOutAndNavigate() {
        // The animator finds the logo's alpha setter by the property name "alpha". It is kept in a
        // field so that onDestroy can stop it.
        fadeOutAnimation = ObjectAnimator.ofFloat(binding.logoImage, "alpha", new float[]{1.0F, 0.0F});
        fadeOutAnimation.setStartDelay(fadeStartDelay);
        fadeOutAnimation.setDuration(fadeDuration);
        fadeOutAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The choice is made only once the fade has finished, so the presenter must still
                // be attached at that point.
                if (SplashActivity.this.getPresenter().isOnboardingCompleted()) {
                    SplashActivity.this.navigateTo(HomeActivity.class);
                    AnalyticsEvent.Factory localFactory = AnalyticsEvent.FACTORY;
                    // mask 4 uses the default value of the third argument
                    AnalyticsEvent.Factory.pageTransition$default(localFactory, "starting_app", "main", 0L, 4, null).send();
                    localFactory.forScreenView("main").send();
                    // Finishing removes the splash from the back stack, so Back on the next screen
                    // does not return to it.
                    SplashActivity.this.finish();
                } else {
                    SplashActivity.this.navigateTo(GetStartedActivity.class);
                    AnalyticsEvent.Factory localFactory = AnalyticsEvent.FACTORY;
                    AnalyticsEvent.Factory.pageTransition$default(localFactory, "starting_app", "get_started", 0L, 4, null).send();
                    localFactory.forScreenView("get_started").send();
                    SplashActivity.this.finish();
                }

            }
        });
        fadeOutAnimation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before fadeOutAndNavigate runs, because it reads
        // binding.logoImage.
        this.binding = SplashBinding.inflate(this.getLayoutInflater());

        this.setContentView(binding.getRoot());
        this.initDependencies();
        // getPresenter returns the presenter field directly, so that field must already be
        // assigned when this line runs; initDependencies is called just before it.
        this.getPresenter().attachView(this);
        this.fadeOutAndNavigate();
    }

    @Override
    public void onDestroy() {
        // A splash closed before the fade ends, as by Back, opens no next screen.
        fadeOutAnimation.removeAllListeners();
        fadeOutAnimation.cancel();
        // Detached only after the animation is stopped, so no late callback can reach a detached
        // presenter.
        this.getPresenter().detachView();
        super.onDestroy();
    }

    public final SplashPresenter getPresenter() {
        return this.presenter;
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Together with fadeDuration, the logo is fully faded 1500 ms after the animation starts.
     */
    private static final int fadeStartDelay = 1000;
    private static final int fadeDuration = 500;
    /**
     * Public and read through getPresenter; it is never assigned within this class.
     */
    public SplashPresenter presenter;
    private SplashBinding binding;
    private ObjectAnimator fadeOutAnimation;

    /**
     * Holds no members; the constructor taking a DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
