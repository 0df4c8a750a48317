/*
 * Static helper that produces the splash presenter from HelperModule, passing the engine,
 * preferences and resource manager through unchanged. Because the module builds a new
 * SplashPresenterImpl per call, this helper does too.
 */
package app.di;

import app.storage.AppPreferences;

import app.helper.SplashPresenterImpl;

import app.resources.ResourceManager;

import app.engine.ArcEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHelperFactory {
  public static SplashPresenterImpl provideSplashPresenter(HelperModule instance, ArcEngine engine,
      AppPreferences appPrefHelper, ResourceManager resourceManager) {
    // Delegates to HelperModule.createSplashPresenter; a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.createSplashPresenter(engine, appPrefHelper, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
