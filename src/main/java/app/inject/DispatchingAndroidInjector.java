package app.inject;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an instance through the injector factory bound to its concrete class.
 */
public final class DispatchingAndroidInjector<T> implements AndroidInjector<T> {
  private final Map<Class<? extends T>, Provider<AndroidInjector.InjectorFactory<? extends T>>> injectorFactories;

  public DispatchingAndroidInjector(
      Map<Class<? extends T>, Provider<AndroidInjector.InjectorFactory<? extends T>>> injectorFactories) {
    this.injectorFactories = injectorFactories;
  }

  /**
   * Injects the instance when a factory is bound to its class.
   *
   * @return false when no factory is bound
   */
  @SuppressWarnings("unchecked")
  public boolean maybeInject(T instance) {
    Provider<AndroidInjector.InjectorFactory<? extends T>> factoryProvider =
        injectorFactories.get(instance.getClass());
    if (factoryProvider == null) {
      return false;
    }
    AndroidInjector.InjectorFactory<T> factory =
        (AndroidInjector.InjectorFactory<T>) factoryProvider.get();
    factory.create(instance).inject(instance);
    return true;
  }

  /**
   * @throws IllegalArgumentException if no factory is bound to the instance's class
   */
  @Override
  public void inject(T instance) {
    if (!maybeInject(instance)) {
      throw new IllegalArgumentException(
          "No injector factory bound for " + instance.getClass().getCanonicalName());
    }
  }
}
