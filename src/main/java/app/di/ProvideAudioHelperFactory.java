/*
 * Static helper that obtains a VolumeController from AudioProvidersModule.provideAudioVolumeHelper
 * for the given AudioManager, and throws NullPointerException if the module returns null.
 */
package app.di;

import android.media.AudioManager;

import app.ui.VolumeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAudioHelperFactory {
  public static VolumeController provideAudioHelper(AudioProvidersModule instance,
      AudioManager audioManager) {
    return Preconditions.checkNotNull(instance.provideAudioVolumeHelper(audioManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
