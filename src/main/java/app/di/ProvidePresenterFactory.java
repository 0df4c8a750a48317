/*
 * Static helper that produces a ChildPresenter through PresenterModule.createPresenter. The
 * storage argument is the AppPreferences the module passes on, and a null result throws
 * NullPointerException.
 */
package app.di;

import app.presenter.ChildPresenter;
import app.storage.AppPreferences;

import app.engine.ArcEngine;

import onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory {
  public static ChildPresenter providePresenter(PresenterModule instance,
      OnboardingPresenter parentPresenter, ArcEngine arcEngine, AppPreferences storage) {
    return Preconditions.checkNotNull(instance.createPresenter(parentPresenter, arcEngine, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
