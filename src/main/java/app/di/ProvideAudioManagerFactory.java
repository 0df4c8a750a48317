/*
 * Static helper that obtains the AudioManager from AudioProvidersModule for the given Context.
 * Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package app.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAudioManagerFactory {
  public static AudioManager provideAudioManager(AudioProvidersModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
