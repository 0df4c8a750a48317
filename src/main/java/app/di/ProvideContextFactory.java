/*
 * Dagger factory for Context. get takes the ArcApplication from applicationProvider and returns
 * its application Context through AppModule.provideContext, so callers receive that context rather
 * than the application object as typed. A null from the module becomes a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.dornevia.arc.ArcApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<ArcApplication> applicationProvider;

  public ProvideContextFactory(AppModule module, Provider<ArcApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Context provideContext(AppModule instance, ArcApplication app) {
    return Preconditions.checkNotNull(instance.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideContextFactory create(AppModule module,
      Provider<ArcApplication> applicationProvider) {
    return new ProvideContextFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext(AppModule instance,
      Provider<ArcApplication> applicationProvider) {
    // The application is fetched from its provider on every get, and nothing is stored in the
    // factory between calls.
    return provideContext(instance, applicationProvider.get());
  }

  @Override
  public Context get() {
    return proxyProvideContext(module, applicationProvider);
  }
}
