/*
 * Wraps a map from class to injector-factory provider in a new DispatchingAndroidInjector.
 */
package app.inject;

import java.util.Map;

import javax.inject.Provider;

public final class InjectorMapFactory<T> {
  public static <T> DispatchingAndroidInjector<T> create(Map<Class<? extends T>, Provider<AndroidInjector.InjectorFactory<? extends T>>> map) {
    return new DispatchingAndroidInjector<>(map);
  }
}
