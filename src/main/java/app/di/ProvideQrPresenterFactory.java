/*
 * Builds the QR page's presenter through the given QrOnboardingModule, passing on the engine,
 * preferences, device-set storage and onboarding presenter unchanged.
 */
package app.di;

import app.engine.ArcEngine;
import app.onboarding.qr.QrPresenter;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;
import onboarding.OnboardingPresenter;

import dagger.internal.Preconditions;

public final class ProvideQrPresenterFactory {
  public static QrPresenter provideQrPresenter(QrOnboardingModule instance, ArcEngine arcEngine, AppPreferences appPrefHelper, DeviceSetAccessor storage, OnboardingPresenter parentPresenter) {
    // A null from the module throws a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideQrPresenter(arcEngine, appPrefHelper, storage, parentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
