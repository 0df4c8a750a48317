/*
 * Runs member injection once when the application is created: onCreate calls injectIfNecessary,
 * which asks the subclass for its injector, injects this instance and then checks that the
 * injector called markInjected. The injector fields are package-private and are filled through
 * DaggerApplicationFields; the activity and service injectors are returned through the Has
 * interfaces.
 */
package app.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/** An {@link Application} that injects its own members when it is created. */
public abstract class DaggerApplication extends Application implements
        HasActivityInjector,
        HasServiceInjector {

  /** Implementations should return the base application injector. */
  protected abstract AndroidInjector<? extends DaggerApplication> applicationInjector();

  DispatchingAndroidInjector<Activity> activityInjector;
  DispatchingAndroidInjector<Fragment> fragmentInjector;
  DispatchingAndroidInjector<Service> serviceInjector;
  DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;
  DispatchingAndroidInjector<ContentProvider> contentProviderInjector;

  /**
   * Volatile so the unlocked first check sees a value written by another thread.
   */
  private volatile boolean needsInjection = true;

  @Override
  public void onCreate() {
    super.onCreate();
    injectIfNecessary();
  }

  /** Injects the {@link DaggerApplication} if it is necessary. */
  private void injectIfNecessary() {
    if(!needsInjection) return;
    synchronized (this) {
      // Checked again under the lock so a caller that waited for it does not inject a second time.
      if(!needsInjection) return;
      ((AndroidInjector) applicationInjector()).inject(this);
      // The injector is expected to clear the flag through markInjected during inject; if it is
      // still set, onCreate fails with this exception.
      if(needsInjection)
        throw new IllegalStateException("The AndroidInjector returned from applicationInjector() " +
                "did not inject the DaggerApplication");
    }
  }

  @Override
  public DispatchingAndroidInjector<Activity> activityInjector() {
    return activityInjector;
  }

  /** Marks this {@link DaggerApplication} as injected. */
  void markInjected() {
    needsInjection = false;
  }

  @Override
  public DispatchingAndroidInjector<Service> serviceInjector() {
    return serviceInjector;
  }

}
