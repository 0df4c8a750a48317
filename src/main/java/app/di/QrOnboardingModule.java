/*
 * Builds a new QR presenter on each call, from the engine, preferences, storage and the parent
 * onboarding presenter.
 */
package app.di;

import app.engine.ArcEngine;
import app.onboarding.qr.QrPresenter;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;
import onboarding.OnboardingPresenter;

public final class QrOnboardingModule {

    public final QrPresenter provideQrPresenter(ArcEngine arcEngine, AppPreferences appPrefHelper, DeviceSetAccessor storage, OnboardingPresenter parentPresenter) {
        return new QrPresenter(arcEngine, appPrefHelper, storage, parentPresenter);
    }

}
