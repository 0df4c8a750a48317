/*
 * Static setters that fill DaggerApplication's package-private injector fields and clear its
 * injected flag from outside the class; sharing its package gives them that access.
 */
package app.inject;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

public final class DaggerApplicationFields {
    public static void setActivityInjector(DaggerApplication injectionTarget, DispatchingAndroidInjector<Activity> activityInjector) {
        injectionTarget.activityInjector = activityInjector;
    }

    public static void setBroadcastReceiverInjector(DaggerApplication injectionTarget, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        injectionTarget.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    public static void setContentProviderInjector(DaggerApplication injectionTarget, DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
        injectionTarget.contentProviderInjector = contentProviderInjector;
    }

    public static void setFragmentInjector(DaggerApplication injectionTarget, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        injectionTarget.fragmentInjector = fragmentInjector;
    }

    public static void setServiceInjector(DaggerApplication injectionTarget, DispatchingAndroidInjector<Service> serviceInjector) {
        injectionTarget.serviceInjector = serviceInjector;
    }

    /**
     * Clears the flag that injectIfNecessary checks right after inject; an injector that never
     * calls this makes onCreate throw IllegalStateException.
     */
    public static void markApplicationInjected(DaggerApplication injectionTarget) {
        injectionTarget.markInjected();
    }
}
