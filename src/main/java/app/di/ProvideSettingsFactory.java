/*
 * Static helper that wraps the AppPreferences in a new SettingsHelper through AppModule, and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import app.storage.AppPreferences;

import app.settings.SettingsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory {
  public static SettingsHelper provideSettings(AppModule instance, AppPreferences appPrefHelper) {
    return Preconditions.checkNotNull(instance.provideSettingsHelper(appPrefHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
