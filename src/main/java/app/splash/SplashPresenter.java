package app.splash;

import mvp.MvpView;
import mvp.Presenter;

/**
 * Presenter of the splash screen: tells where the app goes after it.
 */
public interface SplashPresenter extends Presenter<MvpView> {

    /** True once the user has completed the onboarding. */
    boolean isOnboardingCompleted();
}
