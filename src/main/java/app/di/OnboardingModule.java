/*
 * Builds a new onboarding presenter on each call, from the engine, the preferences and the
 * resource manager.
 */
package app.di;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;
import onboarding.OnboardingPresenter;

public final class OnboardingModule {

    public final OnboardingPresenter provideOnboardingPresenter(ArcEngine arcEngine, AppPreferences appPrefHelper, ResourceManager resourceManager) {
        return new OnboardingPresenter(arcEngine, appPrefHelper, resourceManager);
    }

}
