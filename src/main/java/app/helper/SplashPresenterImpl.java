package app.helper;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.splash.SplashPresenter;
import app.storage.AppPreferences;
import mvp.BasePresenter;
import mvp.MvpView;

/**
 * The splash screen's presenter.
 */
public final class SplashPresenterImpl extends BasePresenter<MvpView> implements SplashPresenter {
    /** The onboarding step of its last page, which the onboarding stores once it is reached. */
    private static final int LAST_ONBOARDING_STEP = 4;

    public SplashPresenterImpl(ArcEngine arcEngine, AppPreferences appPrefHelper, ResourceManager resourceManager) {
        super(arcEngine, appPrefHelper, resourceManager);
    }

    @Override
    public boolean isOnboardingCompleted() {
        return getPrefHelper().getStep() == LAST_ONBOARDING_STEP;
    }
}
