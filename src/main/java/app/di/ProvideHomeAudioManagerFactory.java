/*
 * Returns the home module's AudioManager for the context, throwing NullPointerException when the
 * module returns null.
 */
package app.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Preconditions;

public final class ProvideHomeAudioManagerFactory {
  public static AudioManager provideAudioManager(HomeModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
