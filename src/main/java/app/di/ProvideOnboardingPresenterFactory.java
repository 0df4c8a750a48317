/*
 * Supplies onboarding presenters. get() hands the module and the three providers to the proxy
 * method, which resolves each provider and calls the static method. That static method asks the
 * module for the presenter and rejects a null result. Nothing is cached, so each get() builds a
 * new presenter and asks each provider again.
 */
package app.di;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import onboarding.OnboardingPresenter;

/**
 * Each get() resolves the three providers and builds a new OnboardingPresenter.
 */
public final class ProvideOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  /**
   * Kept so that each get() calls the same module instance.
   */
  private final OnboardingModule module;

  /**
   * The providers are stored unresolved and asked only when get() runs, not when the factory is
   * made.
   */
  private final Provider<ArcEngine> arcEngineProvider;

  private final Provider<AppPreferences> appPrefHelperProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ProvideOnboardingPresenterFactory(OnboardingModule module,
      Provider<ArcEngine> arcEngineProvider, Provider<AppPreferences> appPrefHelperProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.arcEngineProvider = arcEngineProvider;
    this.appPrefHelperProvider = appPrefHelperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static OnboardingPresenter provideOnboardingPresenter(OnboardingModule instance,
      ArcEngine arcEngine, AppPreferences appPrefHelper, ResourceManager resourceManager) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideOnboardingPresenter(arcEngine, appPrefHelper, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideOnboardingPresenterFactory create(OnboardingModule module,
      Provider<ArcEngine> arcEngineProvider, Provider<AppPreferences> appPrefHelperProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // The same as calling the constructor; the factory keeps the providers as given.
    return new ProvideOnboardingPresenterFactory(module, arcEngineProvider, appPrefHelperProvider,
        resourceManagerProvider);
  }

  public static OnboardingPresenter proxyProvideOnboardingPresenter(OnboardingModule instance,
      Provider<ArcEngine> arcEngineProvider, Provider<AppPreferences> appPrefHelperProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // The providers are resolved in order: engine, then preferences, then resource manager.
    return provideOnboardingPresenter(instance, arcEngineProvider.get(), appPrefHelperProvider.get(),
        resourceManagerProvider.get());
  }

  @Override
  public OnboardingPresenter get() {
    // Each call builds a new presenter; two get() calls give two different objects.
    return proxyProvideOnboardingPresenter(module, arcEngineProvider, appPrefHelperProvider,
        resourceManagerProvider);
  }
}
