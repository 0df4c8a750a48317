/*
 * Dagger factory for Analytics. get pulls the tracker list from trackersProvider and passes it
 * through the static helpers to AnalyticsModule.createAnalytics, failing with NullPointerException
 * if the module returns null. Nothing is cached, so every get asks the provider again and builds a
 * new EventLogger.
 */
package app.di;

import app.model.Analytics;
import app.model.Tracker;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<List<Tracker>> trackersProvider;

  public ProvideAnalyticsFactory(AnalyticsModule module,
      Provider<List<Tracker>> trackersProvider) {
    this.module = module;
    this.trackersProvider = trackersProvider;
  }

  public static Analytics provideAnalytics(AnalyticsModule instance, List<Tracker> trackers) {
    return Preconditions.checkNotNull(instance.createAnalytics(trackers), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAnalyticsFactory create(AnalyticsModule module,
      Provider<List<Tracker>> trackersProvider) {
    return new ProvideAnalyticsFactory(module, trackersProvider);
  }

  public static Analytics proxyProvideAnalytics(AnalyticsModule instance,
      Provider<List<Tracker>> trackersProvider) {
    // The provider is read here, at call time, not when the factory is built, so the factory can
    // exist before the tracker list does.
    return provideAnalytics(instance, trackersProvider.get());
  }

  @Override
  public Analytics get() {
    return proxyProvideAnalytics(module, trackersProvider);
  }
}
