/*
 * Supplies the QR-code presenter: provideQrCodePresenter passes the storage, Gson and resources
 * into a new QrCodePresenterImpl on each call.
 */
package app.di;

import app.qrcode.QrCodePresenter;
import app.qrcode.QrCodePresenterImpl;
import app.storage.DeviceSetAccessor;

import com.google.gson.Gson;

import app.resources.ResourceManager;

public class StorageModule {

    public final QrCodePresenter provideQrCodePresenter(DeviceSetAccessor storage, Gson gson, ResourceManager resourceManager) {
        return new QrCodePresenterImpl(storage, gson, resourceManager);
    }

}
