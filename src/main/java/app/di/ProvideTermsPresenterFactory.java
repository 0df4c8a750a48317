/*
 * Asks the terms module for a presenter built from the parent presenter, engine and preferences. A
 * null result throws NullPointerException.
 */
package app.di;

import app.engine.ArcEngine;
import app.storage.AppPreferences;
import app.terms.TermsPresenter;
import onboarding.OnboardingPresenter;

import dagger.internal.Preconditions;

public final class ProvideTermsPresenterFactory {
  public static TermsPresenter provideTermsPresenter(TermsModule instance, OnboardingPresenter parentPresenter, ArcEngine arcEngine, AppPreferences appPrefHelper) {
    return Preconditions.checkNotNull(instance.provideTermsPresenter(parentPresenter, arcEngine, appPrefHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
