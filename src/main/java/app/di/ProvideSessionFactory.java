/*
 * Static helper for the pairing presenter. The engine, preferences, AudioManager and onboarding
 * parent go to AudioProvidersModule.provideVolumePresenter, and a null result throws
 * NullPointerException rather than reaching the caller.
 */
package app.di;

import android.media.AudioManager;

import app.storage.AppPreferences;

import app.pairing.PairingPresenter;

import app.engine.ArcEngine;

import onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory {
  public static PairingPresenter provideSession(AudioProvidersModule instance,
      ArcEngine arcEngine, AppPreferences storage, AudioManager audioManager,
      OnboardingPresenter parentPresenter) {
    return Preconditions.checkNotNull(instance.provideVolumePresenter(arcEngine, storage, audioManager, parentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
