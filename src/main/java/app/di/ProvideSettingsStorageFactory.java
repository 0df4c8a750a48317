/*
 * Static helper that returns the result of AppModule.provideStorageHelper, a new DeviceSetStore
 * over the given Gson and SharedPreferences. Preconditions.checkNotNull throws
 * NullPointerException with the message if that result is null.
 */
package app.di;

import android.content.SharedPreferences;

import app.storage.DeviceSetAccessor;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsStorageFactory {
  public static DeviceSetAccessor provideSettingsStorage(AppModule instance, Gson gson,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideStorageHelper(gson, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
