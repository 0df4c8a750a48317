/*
 * Dagger factory for AppPreferences. get resolves the Context and Gson providers, then has
 * AppModule wrap them in an AppPreferencesImpl backed by a new BasePrefHelper, and a null result
 * becomes a NullPointerException. No instance is cached, so each get creates a new
 * AppPreferencesImpl and queries both providers again.
 */
package app.di;

import android.content.Context;

import app.storage.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppPrefHelperFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideAppPrefHelperFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AppPreferences provideAppPrefHelper(AppModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(instance.provideAppPrefHelper(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppPrefHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ProvideAppPrefHelperFactory(module, contextProvider, gsonProvider);
  }

  public static AppPreferences proxyProvideAppPrefHelper(AppModule instance,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Context is fetched before Gson. Both are resolved on every call, so any cost or side effect
    // of those providers repeats with each get.
    return provideAppPrefHelper(instance, contextProvider.get(), gsonProvider.get());
  }

  @Override
  public AppPreferences get() {
    return proxyProvideAppPrefHelper(module, contextProvider, gsonProvider);
  }
}
