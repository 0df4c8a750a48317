/*
 * Dagger factory for Gson with no dependencies. get calls AppModule.provideGson, which builds a
 * new Gson with the QrUriData adapter each time, and a null result throws NullPointerException.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  public static Gson provideGson(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideGsonFactory create(AppModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(AppModule instance) {
    return provideGson(instance);
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }
}
