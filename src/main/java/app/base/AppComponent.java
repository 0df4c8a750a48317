/*
 * Wires the application's object graph on Dagger's runtime helpers. create() returns a builder
 * that must be given the ArcApplication; build() fills in default modules and constructs the
 * component, and inject() then fills the application's five dispatchers, start time store,
 * lifecycle callbacks and analytics. The five activity types and the watchdog service are mapped
 * to providers of nested builders; each builder must be given its target before build(), and the
 * injector it returns sets that target's presenters. The ArcEngine, the tracker list and the
 * analytics are cached for the component's lifetime, and one OnboardingPresenter is cached per
 * onboarding subcomponent or service injector; most other values are requested from a module on
 * each use.
 */
package app.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import app.di.AlarmModule;
import app.di.AnalyticsModule;
import app.di.AppModule;
import app.di.AudioProvidersModule;
import app.di.FaqModule;
import app.di.HelperModule;
import app.di.HomeModule;
import app.di.OnboardingModule;
import app.di.PresenterModule;
import app.di.ProgramsModule;
import app.di.ProvideActivityPresenterFactory;
import app.di.ProvideAlarmManagerFactory;
import app.di.ProvideAnalyticsFactory;
import app.di.ProvideAppPrefHelperFactory;
import app.di.ProvideArcEngineFactory;
import app.di.ProvideAudioHelperFactory;
import app.di.ProvideAudioManagerFactory;
import app.di.ProvideContextFactory;
import app.di.ProvideFaqPresenterFactory;
import app.di.ProvideGsonFactory;
import app.di.ProvideHelperFactory;
import app.di.ProvideHomeAudioManagerFactory;
import app.di.ProvideHomeHelperFactory;
import app.di.ProvideHomePresenterFactory;
import app.di.ProvideHomeVolumeHelperFactory;
import app.di.ProvideOnboardingPresenterFactory;
import app.di.ProvidePendingIntentFactory;
import app.di.ProvidePresenterFactory;
import app.di.ProvideProgramsPresenterFactory;
import app.di.ProvideQrPresenterFactory;
import app.di.ProvideReminderSchedulerFactory;
import app.di.ProvideRepositoryFactory;
import app.di.ProvideResourceManagerFactory;
import app.di.ProvideSessionFactory;
import app.di.ProvideSettingsFactory;
import app.di.ProvideSettingsStorageFactory;
import app.di.ProvideSharedPreferencesFactory;
import app.di.ProvideTermsPresenterFactory;
import app.di.ProvideTrackersFactory;
import app.di.ProvideDalnoVelPresenterFactory;
import app.di.QrOnboardingModule;
import app.di.StorageModule;
import app.di.TermsModule;
import app.di.DalnoVelModule;
import app.engine.ArcEngine;
import app.faq.FaqFragment;
import app.faq.FaqPresenter;
import app.faq.FaqPresenterSetter;
import app.helper.HomeDataHelper;
import app.home.ActivityPresenter;
import app.home.HomeActivityInjector;
import app.inject.AndroidInjector;
import app.inject.DaggerApplicationFields;
import app.inject.DispatchingAndroidInjector;
import app.inject.InjectorMapFactory;
import app.model.Analytics;
import app.model.Tracker;
import app.more.MoreActivityInjector;
import app.onboarding.qr.QrOnboardingFragment;
import app.onboarding.qr.QrOnboardingFragmentInjector;
import app.onboarding.qr.QrPresenter;
import app.pairing.PairFragment;
import app.pairing.PairingPresenter;
import app.pairing.PairingPresenterBinder;
import app.programs.ProgramsFragment;
import app.programs.ProgramsFragmentInjector;
import app.programs.ProgramsPresenter;
import javax.inject.Provider;
import app.qrcode.QrCodePresenter;
import app.reminder.PresenterInjector;
import app.reminder.ReminderFragment;
import app.reminder.ReminderPresenter;
import app.resources.ResourceManager;
import app.restart.RestartVideoFragmentInjector;
import app.restart.RestartVideoPresenter;
import app.settings.SettingsHelper;
import app.splash.SplashActivityInjector;
import app.splash.SplashPresenter;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;
import app.subcomponent.FaqFragmentSubcomponent;
import app.subcomponent.HomeActivitySubcomponent;
import app.subcomponent.KillServiceSubcomponent;
import app.subcomponent.MoreActivityComponent;
import app.subcomponent.OnboardingActivitySubcomponent;
import app.subcomponent.PairFragmentSubcomponent;
import app.subcomponent.ProgramsFragmentSubcomponent;
import app.subcomponent.QrOnboardingFragmentSubcomponent;
import app.subcomponent.QrScannerSubcomponent;
import app.subcomponent.ReminderFragmentSubcomponent;
import app.subcomponent.RestartVideoFragmentSubcomponent;
import app.subcomponent.SplashActivitySubcomponent;
import app.subcomponent.TermsFragmentSubcomponent;
import app.subcomponent.DalnoVelFragmentSubcomponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.terms.TermsFragment;
import app.terms.TermsFragmentInjector;
import app.terms.TermsPresenter;
import app.ui.VolumeController;
import app.dalnovel.DalnoVelFragment;
import app.dalnovel.DalnoVelFragmentInjector;
import app.dalnovel.DalnoVelPresenter;
import app.watchdog.WatchdogBinder;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.ArcApplicationInjector;
import com.dornevia.arc.service.KillAppWatchDogService;
import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.home.HomePresenter;
import com.dornevia.arc.ui.more.MoreActivity;
import com.dornevia.arc.ui.onboarding.OnboardingActivity;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;
import com.dornevia.arc.ui.qr.QrScannerActivity;
import com.dornevia.arc.ui.splash.SplashActivity;

import onboarding.OnboardingBinder;
import onboarding.OnboardingPresenter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the providers and factories that initialize() assigns once and that every nested builder
 * and injector reads. The nested classes are inner, not static, so they call this instance's
 * helpers such as appPreferences() and context() directly. No instance can be created except
 * through AppBuilder, and no injector exists until its builder's build() has run.
 */
public final class AppComponent implements ArcApplicationComponent {
  private ProvideContextFactory contextFactory;
  /**
   * Wraps the application for factories that take a Provider. Only contextFactory reads it.
   */
  private Provider<ArcApplication> applicationProvider;
  /**
   * The same application object, kept as a plain field so context() can hand it straight to the
   * module without going through a provider.
   */
  private ArcApplication application;
  private ProvideAppPrefHelperFactory appPreferencesFactory;
  private ProvideGsonFactory gsonFactory;
  /**
   * Caching provider. Only analyticsProvider's factory reads it, so the trackers are built at most
   * once for this component.
   */
  private Provider<List<Tracker>> trackersProvider;
  private Provider<Analytics> analyticsProvider;
  /**
   * Each of these six providers returns a new builder on every get(). A builder's target field
   * therefore never carries over from one injection to the next.
   */
  private Provider<OnboardingActivitySubcomponent.Builder> onboardingProvider;
  private Provider<HomeActivitySubcomponent.Builder> homeProvider;
  private Provider<SplashActivitySubcomponent.Builder> splashProvider;
  private Provider<QrScannerSubcomponent.Builder> qrScannerProvider;
  private Provider<MoreActivityComponent.Builder> moreProvider;
  private Provider<KillServiceSubcomponent.Builder> killServiceProvider;
  /**
   * Caching provider, so every presenter in this class that takes an engine (onboarding, QR,
   * restart video, terms, pairing, programs, home, splash) gets the one ArcEngine created on the
   * first get().
   */
  private Provider<ArcEngine> arcEngineProvider;
  private ProvideResourceManagerFactory resourceManagerFactory;
  /**
   * The one AppModule used by every direct provide call in this class. initialize() passes the
   * same object to the factories, so both paths share a single module.
   */
  private AppModule appModule;

  /**
   * Private, so instances come only from AppBuilder.build(), which has already supplied default
   * modules and rejected a missing application.
   */
  private AppComponent(AppBuilder builder) {
    initialize(builder);
  }

  /**
   * The caller must call application(...) on the returned builder before build(); if it does not,
   * build() throws IllegalStateException naming ArcApplication.
   */
  public static ArcApplicationComponent.ArcApplicationBase create() {
    return new AppBuilder();
  }

  /**
   * SharedPreferences are requested from the module for the current context() on every call. Only
   * settingsStorage() uses them.
   */
  private SharedPreferences preferences() {
    return ProvideSharedPreferencesFactory.provideSharedPreferences(appModule, context());
  }

  /**
   * Order matters here. Each create call reads fields assigned above it, so moving a line earlier
   * hands it a field that is still null. contextFactory needs applicationProvider,
   * trackersProvider needs contextFactory, and analyticsProvider needs trackersProvider.
   * appPreferencesFactory needs both contextFactory and gsonFactory. The six builder providers can
   * come first because they read nothing until get() is called.
   */
  private void initialize(final AppBuilder builder) {
    // The activity builder providers are anonymous inner classes. Each get() builds the matching
    // nested builder, which can read this component's fields because it is an inner class.
    this.onboardingProvider = new Provider<OnboardingActivitySubcomponent.Builder>() {
      @Override
      public OnboardingActivitySubcomponent.Builder get() {
        return new OnboardingActivityBuilder();
      }
    };
    this.homeProvider = new Provider<HomeActivitySubcomponent.Builder>() {
      @Override
      public HomeActivitySubcomponent.Builder get() {
        return new HomeBuilder();
      }
    };
    this.splashProvider = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashBuilder();
      }
    };
    this.qrScannerProvider = new Provider<QrScannerSubcomponent.Builder>() {
      @Override
      public QrScannerSubcomponent.Builder get() {
        return new QrScannerBuilder();
      }
    };
    this.moreProvider = new Provider<MoreActivityComponent.Builder>() {
      @Override
      public MoreActivityComponent.Builder get() {
        return new MoreActivityBuilder();
      }
    };
    this.killServiceProvider = new Provider<KillServiceSubcomponent.Builder>() {
      @Override
      public KillServiceSubcomponent.Builder get() {
        return new KillServiceBuilder();
      }
    };
    // Stored for the helper methods. The factories below receive the same module through
    // AppBuilder.getAppModule rather than through this field.
    this.appModule = AppBuilder.getAppModule(builder);
    // getApplication is read twice here, once for this field and once for the provider on the next
    // line. Both hold the same object, because the builder's field does not change between the two
    // reads.
    this.application = AppBuilder.getApplication(builder);
    this.applicationProvider = InstanceFactory.create(AppBuilder.getApplication(builder));
    // The context factory: the tracker, engine, preferences helper and
    // resource manager factories below take it as their context source.
    this.contextFactory = ProvideContextFactory.create(AppBuilder.getAppModule(builder), applicationProvider);
    // DoubleCheck caches the first list it returns. Because the analytics factory takes this
    // provider rather than a list, the trackers are built only when analytics is first requested.
    this.trackersProvider =
        DoubleCheck.provider(
            ProvideTrackersFactory.create(AppBuilder.getAnalyticsModule(builder), contextFactory));
    // Cached the same way: the first get() builds Analytics from the cached tracker list, and
    // every later get() returns that same object.
    this.analyticsProvider =
        DoubleCheck.provider(
            ProvideAnalyticsFactory.create(AppBuilder.getAnalyticsModule(builder), trackersProvider));
    // The engine's factory takes contextFactory, not context(). Wrapping it in DoubleCheck keeps
    // one engine for the whole component, across every subcomponent and the service.
    this.arcEngineProvider =
        DoubleCheck.provider(
            ProvideArcEngineFactory.create(AppBuilder.getAppModule(builder), contextFactory));
    // The Gson factory; appPreferencesFactory on the next line depends on it.
    this.gsonFactory = ProvideGsonFactory.create(AppBuilder.getAppModule(builder));
    this.appPreferencesFactory =
        ProvideAppPrefHelperFactory.create(AppBuilder.getAppModule(builder), contextFactory, gsonFactory);
    // Built here but read only by the two onboarding presenter factories, in
    // OnboardingSubcomponent and KillServiceInjector. Every other resource manager comes from
    // resourceManager().
    this.resourceManagerFactory = ProvideResourceManagerFactory.create(AppBuilder.getAppModule(builder), contextFactory);
  }

  /**
   * The five dispatchers are stored and the instance is marked before the remaining fields are
   * set. analyticsProvider.get() on the last line is the only read of analyticsProvider in this class, so
   * the trackers behind it are first requested here.
   */
  private ArcApplication injectApplication(ArcApplication instance) {
    // Each dispatcher is built from a fresh map on this call. Only the activity and service maps
    // have entries; the broadcast receiver, fragment and content provider maps are empty.
    DaggerApplicationFields.setActivityInjector(instance, activityInjector());
    DaggerApplicationFields.setBroadcastReceiverInjector(instance, receiverInjector());
    DaggerApplicationFields.setFragmentInjector(instance, fragmentInjector());
    DaggerApplicationFields.setServiceInjector(instance, serviceInjector());
    DaggerApplicationFields.setContentProviderInjector(instance, providerInjector());
    // Marking comes after all five dispatchers are set and before the start time store, lifecycle
    // callbacks and analytics, so the dispatchers are already present when the mark is made.
    DaggerApplicationFields.markApplicationInjected(instance);
    // appPreferences() runs twice in this method, here and again inside settingsHelper().
    // The start time store and the settings helper therefore come from two separate calls into the
    // module.
    ArcApplicationInjector.setStartTimeStore(instance, appPreferences());
    ArcApplicationInjector.setLifecycleCallbacks(instance, settingsHelper());
    ArcApplicationInjector.setAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Takes its own appPreferences() argument and adds no caching, so each call asks the module
   * again for both the preferences and the settings helper.
   */
  private SettingsHelper settingsHelper() {
    return ProvideSettingsFactory.provideSettings(appModule, appPreferences());
  }

  /**
   * Asks the module for an AlarmManager from the current context() on every call. The home
   * presenter and both reminder injectors call it.
   */
  private AlarmManager alarmManager() {
    return ProvideAlarmManagerFactory.provideAlarmManager(appModule, context());
  }

  /**
   * Does not use appPreferencesFactory. Each call passes context() and a Gson from provideGson
   * straight to the module's static method, so nothing here caches the preferences object between
   * callers.
   */
  private AppPreferences appPreferences() {
    return ProvideAppPrefHelperFactory
        .provideAppPrefHelper(appModule, context(), ProvideGsonFactory.provideGson(appModule));
  }

  /**
   * Dispatcher over the five activity entries built by activityInjectors(). A new dispatcher and
   * map are made on each call, but they wrap the same builder providers.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return InjectorMapFactory.<Activity>create(activityInjectors());
  }

  /**
   * Empty map: no broadcast receiver type has an injector in this component.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return InjectorMapFactory.<BroadcastReceiver>create(Collections.emptyMap());
  }

  /**
   * Empty map: no content provider type has an injector in this component.
   */
  private DispatchingAndroidInjector<ContentProvider> providerInjector() {
    return InjectorMapFactory.<ContentProvider>create(Collections.emptyMap());
  }

  /**
   * These are android.app.Fragment types, and this map is empty. The androidx fragments are
   * handled by the dispatchers in OnboardingSubcomponent and MoreActivitySubcomponent instead.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return InjectorMapFactory.<Fragment>create(Collections.emptyMap());
  }

  /**
   * Dispatcher over a single entry, the watchdog service.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return InjectorMapFactory.<Service>create(serviceInjectors());
  }

  /**
   * The expected size of 5 matches the five put calls. The raw Provider casts let the typed
   * builder providers fit the wildcard value type: a builder provider is stored under the Class of
   * the activity that builder injects.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.InjectorFactory<? extends Activity>>> activityInjectors() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.InjectorFactory<? extends Activity>>>newMapBuilder(
        5).put(OnboardingActivity.class, (Provider) onboardingProvider).put(HomeActivity.class, (Provider) homeProvider).put(
        SplashActivity.class, (Provider) splashProvider).put(QrScannerActivity.class, (Provider) qrScannerProvider).put(
        MoreActivity.class, (Provider) moreProvider).build();
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.InjectorFactory<? extends Service>>> serviceInjectors() {
    // Immutable one-entry map, so KillAppWatchDogService is the only service type with an injector
    // here.
    return Collections.singletonMap(KillAppWatchDogService.class, (Provider) killServiceProvider);
  }

  /**
   * Asks the module for a PendingIntent using the current context(). It is passed with
   * alarmManager() to the home presenter and to both reminder presenters.
   */
  private PendingIntent killAppIntent() {
    return ProvidePendingIntentFactory.providePendingIntent(appModule, context());
  }

  /**
   * Every helper that needs a Context goes through here, with the stored application.
   * contextFactory is used only by the factories built in initialize().
   */
  private Context context() {
    return ProvideContextFactory.provideContext(appModule, application);
  }

  /**
   * Each call builds storage from a new provideGson result and a new preferences() call. The QR,
   * DalnoVel, home and scanner presenters use it.
   */
  private DeviceSetAccessor settingsStorage() {
    return ProvideSettingsStorageFactory
        .provideSettingsStorage(appModule, ProvideGsonFactory.provideGson(appModule), preferences());
  }

  /**
   * A module lookup on each call; nothing here keeps the result.
   */
  private ResourceManager resourceManager() {
    return ProvideResourceManagerFactory.provideResourceManager(appModule, context());
  }

  /**
   * The entry point after build(). It delegates to injectApplication, so the dispatchers are set
   * before the other application fields.
   */
  @Override
  public void inject(ArcApplication application) {
    injectApplication(application);
  }

  /**
   * These static accessors expose the component's fields and per-call helpers to code in app.base
   * while the members themselves stay private.
   */
  static AppModule getAppModule(AppComponent instance) {
    return instance.appModule;
  }

  static ProvideAppPrefHelperFactory getAppPreferencesFactory(AppComponent instance) {
    return instance.appPreferencesFactory;
  }

  /**
   * Returns the caching provider itself, raw-typed, so any get() through it yields the shared
   * ArcEngine.
   */
  static Provider getArcEngineProvider(AppComponent instance) {
    return instance.arcEngineProvider;
  }

  static ProvideResourceManagerFactory getResourceManagerFactory(AppComponent instance) {
    return instance.resourceManagerFactory;
  }

  /**
   * Unlike the field accessors above, these run the helper methods, so every call makes a new
   * module request.
   */
  static AlarmManager getAlarmManager(AppComponent instance) {
    return instance.alarmManager();
  }

  static AppPreferences getAppPreferencesFor(AppComponent instance) {
    return instance.appPreferences();
  }

  static Context getContextFor(AppComponent instance) {
    return instance.context();
  }

  static PendingIntent getKillAppIntent(AppComponent instance) {
    return instance.killAppIntent();
  }

  static DeviceSetAccessor getSettingsStorage(AppComponent instance) {
    return instance.settingsStorage();
  }

  static ResourceManager getResourceManager(AppComponent instance) {
    return instance.resourceManager();
  }

  /**
   * Builds the subcomponent for OnboardingActivity. Call activity(...) first; build() supplies its
   * own module and rejects a missing activity.
   */
  private final class OnboardingActivityBuilder
      extends OnboardingActivitySubcomponent.Builder {
    private OnboardingModule module;

    private OnboardingActivity activity;

    @Override
    public OnboardingActivitySubcomponent build() {
      // No setter assigns the module, so build() always creates a fresh OnboardingModule here.
      if (module == null) {
        module = new OnboardingModule();
      }
      // A missing activity fails here, with OnboardingActivity's canonical name in the message,
      // rather than later during injection.
      if (activity == null) {
        throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnboardingSubcomponent(this);
    }

    static OnboardingModule getModule(OnboardingActivityBuilder instance) {
      return instance.module;
    }

    @Override
    public void activity(OnboardingActivity activity) {
      // checkNotNull throws NullPointerException straight away for a null argument, so the check
      // in build() catches only a builder whose activity(...) was never called.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One instance per onboarding activity injection. It caches one OnboardingPresenter and holds
   * eight fragment builder providers. Its fragment injectors are inner classes, so those that read
   * presenterProvider share the activity's presenter.
   */
  private final class OnboardingSubcomponent implements OnboardingActivitySubcomponent {
    private Provider<OnboardingPresenter> presenterProvider;
    private Provider<QrOnboardingFragmentSubcomponent.Builder> qrOnboardingProvider;
    private Provider<RestartVideoFragmentSubcomponent.Builder> restartVideoProvider;
    private Provider<TermsFragmentSubcomponent.Builder> termsProvider;
    private Provider<PairFragmentSubcomponent.Builder> pairProvider;
    private Provider<ProgramsFragmentSubcomponent.Builder> programsProvider;
    private Provider<FaqFragmentSubcomponent.Builder> faqProvider;
    private Provider<DalnoVelFragmentSubcomponent.Builder> dalnoVelProvider;
    private Provider<ReminderFragmentSubcomponent.Builder> reminderProvider;

    private OnboardingSubcomponent(OnboardingActivityBuilder builder) {
      initialize(builder);
    }

    /**
     * androidx.fragment.app.Fragment is written out in full because the imported Fragment is
     * android.app.Fragment. A new dispatcher is built on each call.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return InjectorMapFactory.<androidx.fragment.app.Fragment>create(fragmentMap());
    }

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.InjectorFactory<? extends androidx.fragment.app.Fragment>>> fragmentMap() {
      // The expected size of 8 matches the eight put calls, one per fragment type. Each value
      // returns a new builder on every get().
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.InjectorFactory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
          8).put(QrOnboardingFragment.class, (Provider) qrOnboardingProvider).put(RestartVideoFragment.class, (Provider) restartVideoProvider).put(
              TermsFragment.class, (Provider) termsProvider).put(PairFragment.class, (Provider) pairProvider).put(
                  ProgramsFragment.class, (Provider) programsProvider).put(FaqFragment.class, (Provider) faqProvider).put(DalnoVelFragment.class,
                      (Provider) dalnoVelProvider).put(ReminderFragment.class, (Provider) reminderProvider).build();
    }

    private void initialize(final OnboardingActivityBuilder builder) {
      // None of these providers reads another field until get(), so their order does not matter.
      // presenterProvider, assigned last, uses only fields of AppComponent that were set earlier.
      this.qrOnboardingProvider =
          new Provider<QrOnboardingFragmentSubcomponent.Builder>() {
            @Override
            public QrOnboardingFragmentSubcomponent.Builder get() {
              return new OnboardingProfileBuilder();
            }
          };
      this.restartVideoProvider =
          new Provider<RestartVideoFragmentSubcomponent.Builder>() {
            @Override
            public RestartVideoFragmentSubcomponent.Builder get() {
              return new OnboardingRestartFragmentBuilder();
            }
          };
      this.termsProvider = new Provider<TermsFragmentSubcomponent.Builder>() {
        @Override
        public TermsFragmentSubcomponent.Builder get() {
          return new OnboardingTipsBuilder();
        }
      };
      this.pairProvider = new Provider<PairFragmentSubcomponent.Builder>() {
        @Override
        public PairFragmentSubcomponent.Builder get() {
          return new OnboardingNewsBuilder();
        }
      };
      this.programsProvider = new Provider<ProgramsFragmentSubcomponent.Builder>() {
        @Override
        public ProgramsFragmentSubcomponent.Builder get() {
          return new OnboardingHelpBuilder();
        }
      };
      this.faqProvider = new Provider<FaqFragmentSubcomponent.Builder>() {
        @Override
        public FaqFragmentSubcomponent.Builder get() {
          return new OnboardingSettingsBuilder();
        }
      };
      this.dalnoVelProvider =
          new Provider<DalnoVelFragmentSubcomponent.Builder>() {
            @Override
            public DalnoVelFragmentSubcomponent.Builder get() {
              return new OnboardingLoginBuilder();
            }
          };
      this.reminderProvider =
          new Provider<ReminderFragmentSubcomponent.Builder>() {
            @Override
            public ReminderFragmentSubcomponent.Builder get() {
              return new OnboardingRestartBuilder();
            }
          };
      // Receives the factory objects kept in AppComponent fields rather than built values. This is
      // what appPreferencesFactory and resourceManagerFactory are held for; KillServiceInjector passes
      // them in the same way.
      this.presenterProvider =
          DoubleCheck.provider(
              ProvideOnboardingPresenterFactory.create(
                  OnboardingActivityBuilder.getModule(builder),
                  arcEngineProvider,
                  appPreferencesFactory,
                  resourceManagerFactory));
    }

    /**
     * The page dispatcher is set first, then the presenter. Whichever presenterProvider.get() in
     * this subcomponent runs first creates the OnboardingPresenter, and the activity and the QR,
     * restart video, terms and pair injectors all receive that same instance.
     */
    private OnboardingActivity injectActivity(OnboardingActivity instance) {
      OnboardingBinder.setPages(instance, fragmentInjector());
      OnboardingBinder.setPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectActivity(activity);
    }

    /**
     * Returns the caching provider rather than a presenter, so a caller reaches this
     * subcomponent's single OnboardingPresenter instead of building a new one.
     */
    static Provider getPresenterProvider(OnboardingSubcomponent instance) {
      return instance.presenterProvider;
    }

    /**
     * Builds the injector for QrOnboardingFragment with a default QrOnboardingModule.
     * fragment(...) must be called before build().
     */
    private final class OnboardingProfileBuilder
        extends QrOnboardingFragmentSubcomponent.Builder {
      private QrOnboardingModule module;

      private QrOnboardingFragment fragment;

      @Override
      public QrOnboardingFragmentSubcomponent build() {
        if (module == null) {
          module = new QrOnboardingModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(QrOnboardingFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingProfileInjector(this);
      }

      static QrOnboardingModule getModule(
          OnboardingProfileBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(QrOnboardingFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingProfileInjector
        implements QrOnboardingFragmentSubcomponent {
      private QrOnboardingModule module;

      private OnboardingProfileInjector(OnboardingProfileBuilder builder) {
        initialize(builder);
      }

      /**
       * Runs once per injection. It combines the shared engine and the activity's cached
       * OnboardingPresenter with preferences and settings storage requested fresh on this call.
       */
      private QrPresenter getPresenter() {
        return ProvideQrPresenterFactory.provideQrPresenter(module,
            arcEngineProvider.get(), appPreferences(),
            settingsStorage(), presenterProvider.get());
      }

      private void initialize(OnboardingProfileBuilder builder) {
        // The injector keeps only the module from its builder.
        this.module = OnboardingProfileBuilder.getModule(builder);
      }

      private QrOnboardingFragment injectFragment(QrOnboardingFragment instance) {
        QrOnboardingFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(QrOnboardingFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for RestartVideoFragment. It falls back to a new PresenterModule and
     * throws if fragment(...) was never called.
     */
    private final class OnboardingRestartFragmentBuilder
        extends RestartVideoFragmentSubcomponent.Builder {
      private PresenterModule module;

      private RestartVideoFragment fragment;

      @Override
      public RestartVideoFragmentSubcomponent build() {
        if (module == null) {
          module = new PresenterModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(RestartVideoFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingRestartFragmentInjector(this);
      }

      static PresenterModule getModule(
          OnboardingRestartFragmentBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(RestartVideoFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingRestartFragmentInjector
        implements RestartVideoFragmentSubcomponent {
      private PresenterModule module;

      private OnboardingRestartFragmentInjector(OnboardingRestartFragmentBuilder builder) {
        initialize(builder);
      }

      /**
       * Argument order differs from the QR presenter: the cached onboarding presenter comes first,
       * then the engine and fresh preferences.
       */
      private RestartVideoPresenter getPresenter() {
        return ProvidePresenterFactory.providePresenter(module,
            presenterProvider.get(),
            arcEngineProvider.get(),
            appPreferences());
      }

      private void initialize(final OnboardingRestartFragmentBuilder builder) {
        this.module = OnboardingRestartFragmentBuilder.getModule(builder);
      }

      private RestartVideoFragment injectFragment(RestartVideoFragment instance) {
        RestartVideoFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(RestartVideoFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for TermsFragment with a default TermsModule. The same null-fragment
     * rule as the other fragment builders applies.
     */
    private final class OnboardingTipsBuilder
        extends TermsFragmentSubcomponent.Builder {
      private TermsModule module;

      private TermsFragment fragment;

      @Override
      public TermsFragmentSubcomponent build() {
        if (module == null) {
          module = new TermsModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(TermsFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingTipsInjector(this);
      }

      static TermsModule getModule(OnboardingTipsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(TermsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingTipsInjector
        implements TermsFragmentSubcomponent {
      private TermsModule module;

      private OnboardingTipsInjector(OnboardingTipsBuilder builder) {
        initialize(builder);
      }

      /**
       * Same inputs as the restart video presenter: the activity's cached presenter, the shared
       * engine and new preferences.
       */
      private TermsPresenter getPresenter() {
        return ProvideTermsPresenterFactory.provideTermsPresenter(module,
            presenterProvider.get(),
            arcEngineProvider.get(),
            appPreferences());
      }

      private void initialize(OnboardingTipsBuilder builder) {
        this.module = OnboardingTipsBuilder.getModule(builder);
      }

      private TermsFragment injectFragment(TermsFragment instance) {
        TermsFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(TermsFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for PairFragment, defaulting to a new AudioProvidersModule.
     */
    private final class OnboardingNewsBuilder
        extends PairFragmentSubcomponent.Builder {
      private AudioProvidersModule module;

      private PairFragment fragment;

      @Override
      public PairFragmentSubcomponent build() {
        if (module == null) {
          module = new AudioProvidersModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(PairFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingNewsInjector(this);
      }

      static AudioProvidersModule getModule(OnboardingNewsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(PairFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingNewsInjector
        implements PairFragmentSubcomponent {
      private AudioProvidersModule module;

      private OnboardingNewsInjector(OnboardingNewsBuilder builder) {
        initialize(builder);
      }

      /**
       * A module lookup from context() on every call. getPairingPresenter and getVolumeController
       * each call it, so the pairing presenter and the volume controller receive separately
       * requested AudioManagers.
       */
      private AudioManager getAudioManager() {
        return ProvideAudioManagerFactory.provideAudioManager(module, context());
      }

      private VolumeController getVolumeController() {
        return ProvideAudioHelperFactory.provideAudioHelper(module, getAudioManager());
      }

      private PairingPresenter getPairingPresenter() {
        // The pairing presenter gets the shared engine, new preferences, its own AudioManager
        // request and this activity's cached OnboardingPresenter.
        return ProvideSessionFactory.provideSession(module,
            arcEngineProvider.get(), appPreferences(),
            getAudioManager(), presenterProvider.get());
      }

      private void initialize(OnboardingNewsBuilder builder) {
        this.module = OnboardingNewsBuilder.getModule(builder);
      }

      /**
       * The presenter is set before the display target. Both come from new helper calls made
       * during this injection.
       */
      private PairFragment injectFragment(PairFragment instance) {
        PairingPresenterBinder.setPresenterRef(instance, getPairingPresenter());
        PairingPresenterBinder.setDisplayTarget(instance, getVolumeController());
        return instance;
      }

      @Override
      public void inject(PairFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for ProgramsFragment with a default ProgramsModule.
     */
    private final class OnboardingHelpBuilder
        extends ProgramsFragmentSubcomponent.Builder {
      private ProgramsModule module;

      private ProgramsFragment fragment;

      @Override
      public ProgramsFragmentSubcomponent build() {
        if (module == null) {
          module = new ProgramsModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(ProgramsFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingHelpInjector(this);
      }

      static ProgramsModule getModule(OnboardingHelpBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(ProgramsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingHelpInjector
        implements ProgramsFragmentSubcomponent {
      private ProgramsModule module;

      private OnboardingHelpInjector(OnboardingHelpBuilder builder) {
        initialize(builder);
      }

      /**
       * Takes the shared engine, new preferences and a new resource manager. The onboarding
       * presenter is not involved, so this injector does not touch presenterProvider.
       */
      private ProgramsPresenter getPresenter() {
        return ProvideProgramsPresenterFactory.provideProgramsPresenter(module,
            arcEngineProvider.get(), appPreferences(),
            resourceManager());
      }

      private void initialize(OnboardingHelpBuilder builder) {
        this.module = OnboardingHelpBuilder.getModule(builder);
      }

      private ProgramsFragment injectFragment(ProgramsFragment instance) {
        ProgramsFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(ProgramsFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for FaqFragment with a default FaqModule.
     */
    private final class OnboardingSettingsBuilder
        extends FaqFragmentSubcomponent.Builder {
      private FaqModule module;

      private FaqFragment fragment;

      @Override
      public FaqFragmentSubcomponent build() {
        if (module == null) {
          module = new FaqModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(FaqFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingSettingsInjector(this);
      }

      static FaqModule getModule(OnboardingSettingsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(FaqFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingSettingsInjector
        implements FaqFragmentSubcomponent {
      private FaqModule module;

      private OnboardingSettingsInjector(OnboardingSettingsBuilder builder) {
        initialize(builder);
      }

      /**
       * Needs no engine and no onboarding presenter, only new preferences and a new resource
       * manager.
       */
      private FaqPresenter getPresenter() {
        return ProvideFaqPresenterFactory.provideFaqPresenter(module,
            appPreferences(), resourceManager());
      }

      private void initialize(OnboardingSettingsBuilder builder) {
        this.module = OnboardingSettingsBuilder.getModule(builder);
      }

      private FaqFragment injectFragment(FaqFragment instance) {
        FaqPresenterSetter.setPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(FaqFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for DalnoVelFragment with a default DalnoVelModule.
     */
    private final class OnboardingLoginBuilder
        extends DalnoVelFragmentSubcomponent.Builder {
      private DalnoVelModule module;

      private DalnoVelFragment fragment;

      @Override
      public DalnoVelFragmentSubcomponent build() {
        if (module == null) {
          module = new DalnoVelModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(DalnoVelFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingLoginInjector(this);
      }

      static DalnoVelModule getModule(OnboardingLoginBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(DalnoVelFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingLoginInjector
        implements DalnoVelFragmentSubcomponent {
      private DalnoVelModule module;

      private OnboardingLoginInjector(OnboardingLoginBuilder builder) {
        initialize(builder);
      }

      private DalnoVelPresenter getPresenter() {
        // Settings storage, preferences and resource manager, each requested fresh for this
        // injection.
        return ProvideDalnoVelPresenterFactory.provideDalnoVelPresenter(module,
            settingsStorage(), appPreferences(), resourceManager());
      }

      private void initialize(OnboardingLoginBuilder builder) {
        this.module = OnboardingLoginBuilder.getModule(builder);
      }

      private DalnoVelFragment injectFragment(DalnoVelFragment instance) {
        DalnoVelFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(DalnoVelFragment fragment) {
        injectFragment(fragment);
      }
    }

    /**
     * Builds the injector for ReminderFragment with a default AlarmModule.
     */
    private final class OnboardingRestartBuilder
        extends ReminderFragmentSubcomponent.Builder {
      private AlarmModule module;

      private ReminderFragment fragment;

      @Override
      public ReminderFragmentSubcomponent build() {
        if (module == null) {
          module = new AlarmModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(ReminderFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingRestartInjector(this);
      }

      static AlarmModule getModule(OnboardingRestartBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(ReminderFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class OnboardingRestartInjector
        implements ReminderFragmentSubcomponent {
      private AlarmModule module;

      private OnboardingRestartInjector(OnboardingRestartBuilder builder) {
        initialize(builder);
      }

      /**
       * Four values, each requested per call: preferences, resource manager, AlarmManager and the
       * PendingIntent, the last two built through AppComponent's own module rather than
       * AlarmModule.
       */
      private ReminderPresenter getPresenter() {
        return ProvideReminderSchedulerFactory.provideReminderScheduler(module,
            appPreferences(), resourceManager(),
            alarmManager(), killAppIntent());
      }

      private void initialize(OnboardingRestartBuilder builder) {
        this.module = OnboardingRestartBuilder.getModule(builder);
      }

      private ReminderFragment injectFragment(ReminderFragment instance) {
        PresenterInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(ReminderFragment fragment) {
        injectFragment(fragment);
      }
    }
  }

  /**
   * Unlike the other builders here, it exposes its activity through getActivity so that
   * HomeInjector can pass the activity to the activity presenter.
   */
  private final class HomeBuilder
      extends HomeActivitySubcomponent.Builder {
    private HomeModule module;

    private HomeActivity activity;

    @Override
    public HomeActivitySubcomponent build() {
      if (module == null) {
        module = new HomeModule();
      }
      if (activity == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeInjector(this);
    }

    static HomeModule getModule(HomeBuilder instance) {
      return instance.module;
    }

    static HomeActivity getActivity(HomeBuilder instance) {
      return instance.activity;
    }

    @Override
    public void activity(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects HomeActivity using the home module. It keeps the activity from the builder, and only
   * the engine inside it is shared with the rest of the component.
   */
  private final class HomeInjector
      implements HomeActivitySubcomponent {
    private HomeModule module;

    private HomeActivity activity;

    private HomeInjector(HomeBuilder builder) {
      initialize(builder);
    }

    private AudioManager getAudioManager() {
      // Uses ProvideHomeAudioManagerFactory with HomeModule, not the audio module that the pair
      // fragment injectors use.
      return ProvideHomeAudioManagerFactory.provideAudioManager(module, context());
    }

    private VolumeController getVolumeController() {
      return ProvideHomeVolumeHelperFactory.provideAudioVolumeHelper(module, getAudioManager());
    }

    /**
     * Gets the activity kept from the builder and its own getVolumeController() result. That
     * controller is a separate request from the one injectVolumeController later receives.
     */
    private ActivityPresenter getActivityPresenter() {
      return ProvideActivityPresenterFactory.provideActivityPresenter(module,
          activity, getVolumeController());
    }

    private HomePresenter getHomePresenter() {
      // The widest argument list in the component. Every argument except the engine is requested
      // anew on this call.
      return ProvideHomePresenterFactory.provideHomePresenter(module, settingsStorage(),
          arcEngineProvider.get(), appPreferences(),
          getAudioManager(), resourceManager(), alarmManager(),
          killAppIntent());
    }

    private HomeDataHelper getDataHelper() {
      // Constructed directly with the current context rather than through HomeModule.
      return new HomeDataHelper(context());
    }

    private void initialize(HomeBuilder builder) {
      this.module = HomeBuilder.getModule(builder);
      this.activity = HomeBuilder.getActivity(builder);
    }

    /**
     * Example of repeated requests in one injection: getAudioManager() runs three times (once for
     * the home presenter and once inside each of the two getVolumeController() calls), and
     * resourceManager() runs twice. Each of these is a separate module call.
     */
    private HomeActivity injectMembers(HomeActivity instance) {
      HomeActivityInjector.injectPresenter(instance, getHomePresenter());
      // The blink animator needs only the module, with no other inputs.
      HomeActivityInjector.injectBlinkAnimator(instance, ProvideHomeHelperFactory.provideBlinkAnimator(module));
      HomeActivityInjector.injectActivityPresenter(instance, getActivityPresenter());
      HomeActivityInjector.injectVolumeController(instance, getVolumeController());
      HomeActivityInjector.injectDataHelper(instance, getDataHelper());
      HomeActivityInjector.injectResourceManager(instance, resourceManager());
      return instance;
    }

    @Override
    public void inject(HomeActivity activity) {
      injectMembers(activity);
    }
  }

  /**
   * Has no module at all. build() only checks that activity(...) was called.
   */
  private final class MoreActivityBuilder
      extends MoreActivityComponent.Builder {
    private MoreActivity activity;

    @Override
    public MoreActivityComponent build() {
      if (activity == null) {
        throw new IllegalStateException(MoreActivity.class.getCanonicalName() + " must be set");
      }
      return new MoreActivitySubcomponent(this);
    }

    @Override
    public void activity(MoreActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Registers the same eight fragment types as OnboardingSubcomponent but caches no presenter. Its
   * injectors that need an OnboardingPresenter construct one with new on each injection, without
   * any module.
   */
  private final class MoreActivitySubcomponent
      implements MoreActivityComponent {
    private Provider<QrOnboardingFragmentSubcomponent.Builder> qrOnboardingProvider;
    private Provider<RestartVideoFragmentSubcomponent.Builder> restartVideoProvider;
    private Provider<TermsFragmentSubcomponent.Builder> termsProvider;
    private Provider<PairFragmentSubcomponent.Builder> pairProvider;
    private Provider<ProgramsFragmentSubcomponent.Builder> programsProvider;
    private Provider<FaqFragmentSubcomponent.Builder> faqProvider;
    private Provider<DalnoVelFragmentSubcomponent.Builder> dalnoVelProvider;
    private Provider<ReminderFragmentSubcomponent.Builder> reminderProvider;

    private MoreActivitySubcomponent(MoreActivityBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return InjectorMapFactory.<androidx.fragment.app.Fragment>create(fragmentMap());
    }

    /**
     * Same shape as the onboarding map, an expected size of 8 with one put per fragment type, but
     * backed by this subcomponent's More builders.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.InjectorFactory<? extends androidx.fragment.app.Fragment>>> fragmentMap() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.InjectorFactory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
          8).put(QrOnboardingFragment.class, (Provider) qrOnboardingProvider).put(RestartVideoFragment.class, (Provider) restartVideoProvider).put(
              TermsFragment.class, (Provider) termsProvider).put(PairFragment.class, (Provider) pairProvider).put(
                  ProgramsFragment.class, (Provider) programsProvider).put(FaqFragment.class, (Provider) faqProvider).put(DalnoVelFragment.class,
                      (Provider) dalnoVelProvider).put(ReminderFragment.class, (Provider) reminderProvider).build();
    }

    /**
     * Every provider returns a More builder, so fragments injected under MoreActivity never reach
     * OnboardingSubcomponent's cached presenter.
     */
    private void initialize(MoreActivityBuilder builder) {
      this.qrOnboardingProvider =
          new Provider<QrOnboardingFragmentSubcomponent.Builder>() {
            @Override
            public QrOnboardingFragmentSubcomponent.Builder get() {
              return new MoreProfileBuilder();
            }
          };
      this.restartVideoProvider =
          new Provider<RestartVideoFragmentSubcomponent.Builder>() {
            @Override
            public RestartVideoFragmentSubcomponent.Builder get() {
              return new MoreRestartFragmentBuilder();
            }
          };
      this.termsProvider = new Provider<TermsFragmentSubcomponent.Builder>() {
        @Override
        public TermsFragmentSubcomponent.Builder get() {
          return new MoreTipsBuilder();
        }
      };
      this.pairProvider = new Provider<PairFragmentSubcomponent.Builder>() {
        @Override
        public PairFragmentSubcomponent.Builder get() {
          return new MoreNewsBuilder();
        }
      };
      this.programsProvider = new Provider<ProgramsFragmentSubcomponent.Builder>() {
        @Override
        public ProgramsFragmentSubcomponent.Builder get() {
          return new MoreHelpBuilder();
        }
      };
      this.faqProvider = new Provider<FaqFragmentSubcomponent.Builder>() {
        @Override
        public FaqFragmentSubcomponent.Builder get() {
          return new MoreSettingsBuilder();
        }
      };
      this.dalnoVelProvider =
          new Provider<DalnoVelFragmentSubcomponent.Builder>() {
            @Override
            public DalnoVelFragmentSubcomponent.Builder get() {
              return new MoreLoginBuilder();
            }
          };
      this.reminderProvider =
          new Provider<ReminderFragmentSubcomponent.Builder>() {
            @Override
            public ReminderFragmentSubcomponent.Builder get() {
              return new MoreRestartBuilder();
            }
          };
    }

    /**
     * The activity receives only the fragment dispatcher; nothing else is injected into it.
     */
    private MoreActivity injectActivity(MoreActivity instance) {
      MoreActivityInjector.injectFragments(instance, fragmentInjector());
      return instance;
    }

    @Override
    public void inject(MoreActivity activity) {
      injectActivity(activity);
    }

    private final class MoreProfileBuilder
        extends QrOnboardingFragmentSubcomponent.Builder {
      private QrOnboardingModule module;

      private QrOnboardingFragment fragment;

      @Override
      public QrOnboardingFragmentSubcomponent build() {
        if (module == null) {
          module = new QrOnboardingModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(QrOnboardingFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreProfileInjector(this);
      }

      static QrOnboardingModule getModule(MoreProfileBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(QrOnboardingFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreProfileInjector
        implements QrOnboardingFragmentSubcomponent {
      private QrOnboardingModule module;

      private MoreProfileInjector(MoreProfileBuilder builder) {
        initialize(builder);
      }

      private OnboardingPresenter getOnboardingPresenter() {
        // A new OnboardingPresenter on every call, from the shared engine, new preferences and a
        // new resource manager. It is not shared with any other fragment.
        return new OnboardingPresenter(arcEngineProvider.get(),
            appPreferences(), resourceManager());
      }

      private QrPresenter getPresenter() {
        // arcEngineProvider.get() runs twice per injection, here and inside
        // getOnboardingPresenter. Both calls return the cached engine.
        return ProvideQrPresenterFactory.provideQrPresenter(module,
            arcEngineProvider.get(), appPreferences(),
            settingsStorage(), getOnboardingPresenter());
      }

      private void initialize(MoreProfileBuilder builder) {
        this.module = MoreProfileBuilder.getModule(builder);
      }

      private QrOnboardingFragment injectFragment(QrOnboardingFragment instance) {
        QrOnboardingFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(QrOnboardingFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreRestartFragmentBuilder
        extends RestartVideoFragmentSubcomponent.Builder {
      private PresenterModule module;

      private RestartVideoFragment fragment;

      @Override
      public RestartVideoFragmentSubcomponent build() {
        if (module == null) {
          module = new PresenterModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(RestartVideoFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreRestartFragmentInjector(this);
      }

      static PresenterModule getModule(MoreRestartFragmentBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(RestartVideoFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreRestartFragmentInjector
        implements RestartVideoFragmentSubcomponent {
      private PresenterModule module;

      private MoreRestartFragmentInjector(MoreRestartFragmentBuilder builder) {
        initialize(builder);
      }

      private OnboardingPresenter getOnboardingPresenter() {
        // Builds its own OnboardingPresenter in the same way as the QR injector above; the two do
        // not share an instance.
        return new OnboardingPresenter(arcEngineProvider.get(),
            appPreferences(), resourceManager());
      }

      private RestartVideoPresenter getPresenter() {
        // Same argument order as the onboarding restart video injector, but the first argument is
        // this injector's own new presenter.
        return ProvidePresenterFactory.providePresenter(module,
            getOnboardingPresenter(), arcEngineProvider.get(),
            appPreferences());
      }

      private void initialize(final MoreRestartFragmentBuilder builder) {
        this.module = MoreRestartFragmentBuilder.getModule(builder);
      }

      private RestartVideoFragment injectFragment(RestartVideoFragment instance) {
        RestartVideoFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(RestartVideoFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreTipsBuilder
        extends TermsFragmentSubcomponent.Builder {
      private TermsModule module;

      private TermsFragment fragment;

      @Override
      public TermsFragmentSubcomponent build() {
        if (module == null) {
          module = new TermsModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(TermsFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreTipsInjector(this);
      }

      static TermsModule getModule(MoreTipsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(TermsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreTipsInjector
        implements TermsFragmentSubcomponent {
      private TermsModule module;

      private MoreTipsInjector(MoreTipsBuilder builder) {
        initialize(builder);
      }

      private TermsPresenter getPresenter() {
        // Calls getOnboardingPresenter, defined just below, which makes a new presenter on each
        // injection.
        return ProvideTermsPresenterFactory.provideTermsPresenter(module,
            getOnboardingPresenter(), arcEngineProvider.get(),
            appPreferences());
      }

      private OnboardingPresenter getOnboardingPresenter() {
        return new OnboardingPresenter(arcEngineProvider.get(),
            appPreferences(), resourceManager());
      }

      private void initialize(MoreTipsBuilder builder) {
        this.module = MoreTipsBuilder.getModule(builder);
      }

      private TermsFragment injectFragment(TermsFragment instance) {
        TermsFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(TermsFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreNewsBuilder
        extends PairFragmentSubcomponent.Builder {
      private AudioProvidersModule module;

      private PairFragment fragment;

      @Override
      public PairFragmentSubcomponent build() {
        if (module == null) {
          module = new AudioProvidersModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(PairFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreNewsInjector(this);
      }

      static AudioProvidersModule getModule(MoreNewsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(PairFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreNewsInjector
        implements PairFragmentSubcomponent {
      private AudioProvidersModule module;

      private MoreNewsInjector(MoreNewsBuilder builder) {
        initialize(builder);
      }

      private AudioManager getAudioManager() {
        // Requested twice per injection, once by the pairing presenter and once by the volume
        // controller, so each receives its own AudioManager from the module.
        return ProvideAudioManagerFactory.provideAudioManager(module, context());
      }

      private VolumeController getVolumeController() {
        return ProvideAudioHelperFactory.provideAudioHelper(module, getAudioManager());
      }

      private OnboardingPresenter getOnboardingPresenter() {
        return new OnboardingPresenter(arcEngineProvider.get(),
            appPreferences(), resourceManager());
      }

      private PairingPresenter getPairingPresenter() {
        // The same inputs as the onboarding pair injector except the onboarding presenter, which
        // is built here and belongs only to this fragment.
        return ProvideSessionFactory.provideSession(module,
            arcEngineProvider.get(), appPreferences(),
            getAudioManager(), getOnboardingPresenter());
      }

      private void initialize(MoreNewsBuilder builder) {
        this.module = MoreNewsBuilder.getModule(builder);
      }

      private PairFragment injectFragment(PairFragment instance) {
        PairingPresenterBinder.setPresenterRef(instance, getPairingPresenter());
        PairingPresenterBinder.setDisplayTarget(instance, getVolumeController());
        return instance;
      }

      @Override
      public void inject(PairFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreHelpBuilder
        extends ProgramsFragmentSubcomponent.Builder {
      private ProgramsModule module;

      private ProgramsFragment fragment;

      @Override
      public ProgramsFragmentSubcomponent build() {
        if (module == null) {
          module = new ProgramsModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(ProgramsFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreHelpInjector(this);
      }

      static ProgramsModule getModule(MoreHelpBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(ProgramsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreHelpInjector
        implements ProgramsFragmentSubcomponent {
      private ProgramsModule module;

      private MoreHelpInjector(MoreHelpBuilder builder) {
        initialize(builder);
      }

      private ProgramsPresenter getPresenter() {
        // The same inputs as the onboarding programs injector; nothing in this presenter depends
        // on which activity hosts the fragment.
        return ProvideProgramsPresenterFactory.provideProgramsPresenter(module,
            arcEngineProvider.get(), appPreferences(),
            resourceManager());
      }

      private void initialize(MoreHelpBuilder builder) {
        this.module = MoreHelpBuilder.getModule(builder);
      }

      private ProgramsFragment injectFragment(ProgramsFragment instance) {
        ProgramsFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(ProgramsFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreSettingsBuilder
        extends FaqFragmentSubcomponent.Builder {
      private FaqModule module;

      private FaqFragment fragment;

      @Override
      public FaqFragmentSubcomponent build() {
        if (module == null) {
          module = new FaqModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(FaqFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreSettingsInjector(this);
      }

      static FaqModule getModule(MoreSettingsBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(FaqFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreSettingsInjector
        implements FaqFragmentSubcomponent {
      private FaqModule module;

      private MoreSettingsInjector(MoreSettingsBuilder builder) {
        initialize(builder);
      }

      private FaqPresenter getPresenter() {
        // Preferences and resource manager only, requested anew on each injection.
        return ProvideFaqPresenterFactory.provideFaqPresenter(module,
            appPreferences(), resourceManager());
      }

      private void initialize(MoreSettingsBuilder builder) {
        this.module = MoreSettingsBuilder.getModule(builder);
      }

      private FaqFragment injectFragment(FaqFragment instance) {
        FaqPresenterSetter.setPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(FaqFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreLoginBuilder
        extends DalnoVelFragmentSubcomponent.Builder {
      private DalnoVelModule module;

      private DalnoVelFragment fragment;

      @Override
      public DalnoVelFragmentSubcomponent build() {
        if (module == null) {
          module = new DalnoVelModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(DalnoVelFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreLoginInjector(this);
      }

      static DalnoVelModule getModule(MoreLoginBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(DalnoVelFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreLoginInjector
        implements DalnoVelFragmentSubcomponent {
      private DalnoVelModule module;

      private MoreLoginInjector(MoreLoginBuilder builder) {
        initialize(builder);
      }

      private DalnoVelPresenter getPresenter() {
        // Settings storage, preferences and resource manager, the same set as the onboarding
        // DalnoVel injector.
        return ProvideDalnoVelPresenterFactory.provideDalnoVelPresenter(module,
            settingsStorage(), appPreferences(), resourceManager());
      }

      private void initialize(MoreLoginBuilder builder) {
        this.module = MoreLoginBuilder.getModule(builder);
      }

      private DalnoVelFragment injectFragment(DalnoVelFragment instance) {
        DalnoVelFragmentInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(DalnoVelFragment fragment) {
        injectFragment(fragment);
      }
    }

    private final class MoreRestartBuilder
        extends ReminderFragmentSubcomponent.Builder {
      private AlarmModule module;

      private ReminderFragment fragment;

      @Override
      public ReminderFragmentSubcomponent build() {
        if (module == null) {
          module = new AlarmModule();
        }
        if (fragment == null) {
          throw new IllegalStateException(ReminderFragment.class.getCanonicalName() + " must be set");
        }
        return new MoreRestartInjector(this);
      }

      static AlarmModule getModule(MoreRestartBuilder instance) {
        return instance.module;
      }

      @Override
      public void fragment(ReminderFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class MoreRestartInjector
        implements ReminderFragmentSubcomponent {
      private AlarmModule module;

      private MoreRestartInjector(MoreRestartBuilder builder) {
        initialize(builder);
      }

      private ReminderPresenter getPresenter() {
        // The same four per-call inputs as the onboarding reminder injector, with the
        // PendingIntent built from AppComponent's module.
        return ProvideReminderSchedulerFactory.provideReminderScheduler(module,
            appPreferences(), resourceManager(),
            alarmManager(), killAppIntent());
      }

      private void initialize(final MoreRestartBuilder builder) {
        this.module = MoreRestartBuilder.getModule(builder);
      }

      private ReminderFragment injectFragment(ReminderFragment instance) {
        PresenterInjector.injectPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(ReminderFragment fragment) {
        injectFragment(fragment);
      }
    }
  }

  /**
   * Builds the injector for QrScannerActivity, defaulting to a new StorageModule and throwing if
   * activity(...) was never called.
   */
  private final class QrScannerBuilder
      extends QrScannerSubcomponent.Builder {
    private StorageModule module;

    private QrScannerActivity activity;

    @Override
    public QrScannerSubcomponent build() {
      if (module == null) {
        module = new StorageModule();
      }
      if (activity == null) {
        throw new IllegalStateException(QrScannerActivity.class.getCanonicalName() + " must be set");
      }
      return new QrScannerInjector(this);
    }

    static StorageModule getModule(QrScannerBuilder instance) {
      return instance.module;
    }

    @Override
    public void activity(QrScannerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class QrScannerInjector implements QrScannerSubcomponent {
    private StorageModule module;

    private QrScannerInjector(QrScannerBuilder builder) {
      initialize(builder);
    }

    private QrCodePresenter getPresenter() {
      // The Gson comes from AppComponent's appModule, not from StorageModule, and is passed with
      // new settings storage and a new resource manager.
      return ProvideRepositoryFactory.provideQrCodePresenter(module,
          settingsStorage(), ProvideGsonFactory.provideGson(appModule),
          resourceManager());
    }

    private void initialize(QrScannerBuilder builder) {
      this.module = QrScannerBuilder.getModule(builder);
    }

    private QrScannerActivity injectActivity(QrScannerActivity instance) {
      // Written out in full because this nested class's own name, QrScannerInjector, shadows the
      // app.qrcode type of the same name.
      app.qrcode.QrScannerInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

    @Override
    public void inject(QrScannerActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Builds the injector for SplashActivity with a default HelperModule.
   */
  private final class SplashBuilder
      extends SplashActivitySubcomponent.Builder {
    private HelperModule module;

    private SplashActivity activity;

    @Override
    public SplashActivitySubcomponent build() {
      if (module == null) {
        module = new HelperModule();
      }
      if (activity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashInjector(this);
    }

    static HelperModule getModule(SplashBuilder instance) {
      return instance.module;
    }

    @Override
    public void activity(SplashActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class SplashInjector
      implements SplashActivitySubcomponent {
    private HelperModule module;

    private SplashInjector(SplashBuilder builder) {
      initialize(builder);
    }

    private SplashPresenter getPresenter() {
      // The splash presenter gets the shared engine and new preferences and a new resource
      // manager, from HelperModule through ProvideHelperFactory.
      return ProvideHelperFactory.provideSplashPresenter(module,
          arcEngineProvider.get(), appPreferences(),
          resourceManager());
    }

    private void initialize(SplashBuilder builder) {
      this.module = SplashBuilder.getModule(builder);
    }

    private SplashActivity injectActivity(SplashActivity instance) {
      SplashActivityInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Falls back to an OnboardingModule, the same module type the onboarding activity builder uses.
   * service(...) must be called before build().
   */
  private final class KillServiceBuilder
      extends KillServiceSubcomponent.Builder {
    private OnboardingModule module;

    private KillAppWatchDogService service;

    @Override
    public KillServiceSubcomponent build() {
      if (module == null) {
        module = new OnboardingModule();
      }
      if (service == null) {
        throw new IllegalStateException(KillAppWatchDogService.class.getCanonicalName() + " must be set");
      }
      return new KillServiceInjector(this);
    }

    static OnboardingModule getModule(KillServiceBuilder instance) {
      return instance.module;
    }

    @Override
    public void service(KillAppWatchDogService service) {
      this.service = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Each service injection wraps its own provider in DoubleCheck. The service never shares the
   * presenter held by an onboarding activity's subcomponent.
   */
  private final class KillServiceInjector implements KillServiceSubcomponent {
    private Provider<OnboardingPresenter> presenter;

    private KillServiceInjector(KillServiceBuilder builder) {
      initialize(builder);
    }

    private void initialize(final KillServiceBuilder builder) {
      this.presenter =
          DoubleCheck.provider(
              ProvideOnboardingPresenterFactory.create(
                  KillServiceBuilder.getModule(builder),
                  arcEngineProvider,
                  appPreferencesFactory,
                  resourceManagerFactory));
    }

    private KillAppWatchDogService injectService(KillAppWatchDogService instance) {
      // The first get() creates the presenter from the shared engine provider and the two
      // factories held in AppComponent's fields. The caching provider keeps that presenter for any
      // later get() on this injector.
      WatchdogBinder.attach(instance, presenter.get());
      return instance;
    }

    @Override
    public void inject(KillAppWatchDogService service) {
      injectService(service);
    }
  }

  /**
   * Only application(...) can be set from outside; build() supplies both modules itself.
   */
  private final static class AppBuilder extends ArcApplicationComponent.ArcApplicationBase {
    private AppModule appModule;
    private AnalyticsModule analyticsModule;
    private ArcApplication application;

    @Override
    public ArcApplicationComponent build() {
      // No setter assigns appModule or analyticsModule, so build() always creates both defaults
      // before checking for the application.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (application == null) {
        throw new IllegalStateException(ArcApplication.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }

    @Override
    public void application(ArcApplication application) {
      // The argument goes through Preconditions.checkNotNull before it is stored. The check in build covers
      // the case where this setter was never called at all.
      this.application = Preconditions.checkNotNull(application);
    }

    /**
     * Static accessors read by AppComponent.initialize while it copies modules and the application
     * into the component.
     */
    static AnalyticsModule getAnalyticsModule(AppBuilder instance) {
      return instance.analyticsModule;
    }

    static AppModule getAppModule(AppBuilder instance) {
      return instance.appModule;
    }

    static ArcApplication getApplication(AppBuilder instance) {
      return instance.application;
    }
  }
}
