/*
 * Gives MoreActivity a fragment injector that dispatches on each fragment's concrete class;
 * through Injection.maybeInject, an unbound class yields false instead of an exception.
 */
package app.more;

import androidx.fragment.app.Fragment;

import app.inject.DispatchingAndroidInjector;

import com.dornevia.arc.ui.more.MoreActivity;

/**
 * Sets the injected field of MoreActivity.
 */
public final class MoreActivityInjector {
    public static void injectFragments(MoreActivity instance, DispatchingAndroidInjector<Fragment> fragments) {
        instance.fragmentInjector = fragments;
    }
}
