/*
 * Builds the video guide presenter from device storage, preferences and resources, a new presenter
 * on each call.
 */
package app.di;

import app.dalnovel.DalnoVelPresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;

public final class DalnoVelModule {

    public final DalnoVelPresenter provideDalnoVelPresenter(DeviceSetAccessor storage, AppPreferences appPrefHelper, ResourceManager resourceManager) {
        return new DalnoVelPresenter(storage, appPrefHelper, resourceManager);
    }

}
