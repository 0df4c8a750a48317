/*
 * Asks the module for the video guide presenter and passes it on unchanged. A null result throws
 * NullPointerException carrying the given message.
 */
package app.di;

import app.dalnovel.DalnoVelPresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;

import dagger.internal.Preconditions;

public final class ProvideDalnoVelPresenterFactory {
  public static DalnoVelPresenter provideDalnoVelPresenter(DalnoVelModule instance, DeviceSetAccessor storage, AppPreferences appPrefHelper, ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideDalnoVelPresenter(storage, appPrefHelper, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
