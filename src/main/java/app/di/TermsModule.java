/*
 * Builds a new terms presenter on each call from the parent onboarding presenter, engine and
 * preferences.
 */
package app.di;

import app.engine.ArcEngine;
import app.storage.AppPreferences;
import app.terms.TermsPresenter;
import onboarding.OnboardingPresenter;

public final class TermsModule {

    public final TermsPresenter provideTermsPresenter(OnboardingPresenter parentPresenter, ArcEngine arcEngine, AppPreferences appPrefHelper) {
        return new TermsPresenter(parentPresenter, arcEngine, appPrefHelper);
    }

}
