package app.di;

import app.storage.AppPreferences;

import app.helper.Helper;

import app.resources.ResourceManager;

import app.engine.ArcEngine;

public final class HelperModule {

    public final Helper createHelper(ArcEngine engine,
                                          AppPreferences appPrefHelper,
                                          ResourceManager resourceManager) {
        // Builds a new Helper on each call; nothing is shared here.
        return new Helper(engine, appPrefHelper, resourceManager);
    }

}
