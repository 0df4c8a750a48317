/*
 * Supplies the resource manager. get() passes the module and the context provider to the proxy,
 * which resolves the context and calls the static method. That method asks the module and rejects
 * a null result. No result is cached.
 */
package app.di;

import android.content.Context;

import app.resources.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() calls the module, which builds a new ResourceManagerImpl for the context.
 */
public final class ProvideResourceManagerFactory implements Factory<ResourceManager> {
  private final AppModule module;

  /**
   * Resolved again on every get(), not once at construction.
   */
  private final Provider<Context> contextProvider;

  public ProvideResourceManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourceManager provideResourceManager(AppModule instance, Context context) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideResourceManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideResourceManagerFactory(module, contextProvider);
  }

  public static ResourceManager proxyProvideResourceManager(AppModule instance,
      Provider<Context> contextProvider) {
    return provideResourceManager(instance, contextProvider.get());
  }

  @Override
  public ResourceManager get() {
    // Each call asks the module again, so callers receive separate managers.
    return proxyProvideResourceManager(module, contextProvider);
  }
}
