package app.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;

/** Injects activities, services and fragments through the injectors their hosts provide. */
public final class Injection {

  private Injection() {
  }

  /** Injects the activity through the application's activity injector. */
  public static void inject(Activity activity) {
    Application application = activity.getApplication();
    if (!(application instanceof HasActivityInjector)) {
      throw new RuntimeException(application.getClass().getCanonicalName()
          + " does not implement " + HasActivityInjector.class.getCanonicalName());
    }
    AndroidInjector<Activity> injector = ((HasActivityInjector) application).activityInjector();
    if (injector == null) {
      throw new NullPointerException(application.getClass() + ".activityInjector() returned null");
    }
    injector.inject(activity);
  }

  /** Injects the service through the application's service injector. */
  public static void inject(Service service) {
    Application application = service.getApplication();
    if (!(application instanceof HasServiceInjector)) {
      throw new RuntimeException(application.getClass().getCanonicalName()
          + " does not implement " + HasServiceInjector.class.getCanonicalName());
    }
    AndroidInjector<Service> injector = ((HasServiceInjector) application).serviceInjector();
    if (injector == null) {
      throw new NullPointerException(application.getClass() + ".serviceInjector() returned null");
    }
    injector.inject(service);
  }

  /**
   * Injects the fragment when its host's injector has an injector bound to the fragment's class.
   *
   * @return false when there is no host or nothing is bound to the class
   */
  @SuppressWarnings("unchecked")
  public static boolean maybeInject(Fragment fragment) {
    HasSupportFragmentInjector host = findHost(fragment);
    if (host == null) {
      return false;
    }
    AndroidInjector<Fragment> injector = host.supportFragmentInjector();
    if (injector == null) {
      throw new NullPointerException(host.getClass() + ".supportFragmentInjector() returned null");
    }
    if (injector instanceof DispatchingAndroidInjector) {
      return ((DispatchingAndroidInjector<Fragment>) injector).maybeInject(fragment);
    }
    injector.inject(fragment);
    return true;
  }

  /** Returns the nearest parent fragment or activity that has a fragment injector, or null. */
  public static HasSupportFragmentInjector findHost(Fragment fragment) {
    Fragment parent = fragment.getParentFragment();
    while (parent != null) {
      if (parent instanceof HasSupportFragmentInjector) {
        return (HasSupportFragmentInjector) parent;
      }
      parent = parent.getParentFragment();
    }
    Activity activity = fragment.getActivity();
    return activity instanceof HasSupportFragmentInjector ? (HasSupportFragmentInjector) activity : null;
  }
}
