/*
 * Returns the home module's volume controller built on the audio manager. A null result throws
 * NullPointerException.
 */
package app.di;

import android.media.AudioManager;
import app.ui.VolumeController;

import dagger.internal.Preconditions;

public final class ProvideHomeVolumeHelperFactory {
  public static VolumeController provideAudioVolumeHelper(HomeModule instance, AudioManager audioManager) {
    return Preconditions.checkNotNull(instance.provideAudioVolumeHelper(audioManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
