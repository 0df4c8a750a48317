/*
 * Dagger factory for the tracker list. get takes a Context from contextProvider and has
 * AnalyticsModule build the list, which holds an AppCenterTracker only when the app_center_id
 * string is non-empty. An empty list is a valid result, and only null is rejected, with a
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.model.Tracker;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTrackersFactory implements Factory<List<Tracker>> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public ProvideTrackersFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static List<Tracker> provideTrackers(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createTrackers(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideTrackersFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new ProvideTrackersFactory(module, contextProvider);
  }

  public static List<Tracker> proxyProvideTrackers(AnalyticsModule instance,
      Provider<Context> contextProvider) {
    return provideTrackers(instance, contextProvider.get());
  }

  @Override
  public List<Tracker> get() {
    // Each get reads the string resource again and builds a new list, plus a new AppCenterTracker
    // when an ID is set, so nothing is shared between calls.
    return proxyProvideTrackers(module, contextProvider);
  }
}
