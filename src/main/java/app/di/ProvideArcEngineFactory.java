/*
 * Dagger factory for ArcEngine. get obtains a Context from contextProvider and has AppModule
 * construct the engine, throwing NullPointerException if the module returns null. The factory
 * holds only the module and the provider, so each get yields a new ArcEngine.
 */
package app.di;

import android.content.Context;

import app.engine.ArcEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideArcEngineFactory implements Factory<ArcEngine> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideArcEngineFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ArcEngine provideArcEngine(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideArcEngine(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideArcEngineFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideArcEngineFactory(module, contextProvider);
  }

  public static ArcEngine proxyProvideArcEngine(AppModule instance,
      Provider<Context> contextProvider) {
    // Calling contextProvider.get() here means the Context is looked up again for every engine
    // created.
    return provideArcEngine(instance, contextProvider.get());
  }

  @Override
  public ArcEngine get() {
    return proxyProvideArcEngine(module, contextProvider);
  }
}
