/*
 * Builds the onboarding child presenter by passing the engine, preferences and parent presenter to
 * a new ChildPresenterImpl on each call.
 */
package app.di;

import app.presenter.ChildPresenter;
import app.presenter.ChildPresenterImpl;
import app.storage.AppPreferences;

import app.engine.ArcEngine;

import onboarding.OnboardingPresenter;

public final class PresenterModule {

    public final ChildPresenter createPresenter(OnboardingPresenter parentPresenter,
                                                                      ArcEngine arcEngine,
                                                                      AppPreferences appPrefHelper) {
        // The constructor takes the parent presenter last, which is the reverse of this method's
        // parameter order.
        return new ChildPresenterImpl(arcEngine, appPrefHelper, parentPresenter);
    }

}
