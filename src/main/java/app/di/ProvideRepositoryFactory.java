/*
 * Static helper that produces the QR-code presenter. The device-set store, Gson and resource
 * manager go to StorageModule, which wraps them in a new QrCodePresenterImpl on every call.
 */
package app.di;

import app.qrcode.QrCodePresenter;
import app.storage.DeviceSetAccessor;

import com.google.gson.Gson;

import app.resources.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory {
  public static QrCodePresenter provideQrCodePresenter(StorageModule instance, DeviceSetAccessor storage,
      Gson gson, ResourceManager resourceManager) {
    // Delegates to StorageModule.provideQrCodePresenter; a null result throws because the binding is
    // not @Nullable.
    return Preconditions.checkNotNull(instance.provideQrCodePresenter(storage, gson, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
