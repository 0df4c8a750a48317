package app.di;

import app.storage.AppPreferences;

import app.helper.SplashPresenterImpl;

import app.resources.ResourceManager;

import app.engine.ArcEngine;

public final class HelperModule {

    public final SplashPresenterImpl createSplashPresenter(ArcEngine engine,
                                          AppPreferences appPrefHelper,
                                          ResourceManager resourceManager) {
        // Builds a new SplashPresenterImpl on each call; nothing is shared here.
        return new SplashPresenterImpl(engine, appPrefHelper, resourceManager);
    }

}
