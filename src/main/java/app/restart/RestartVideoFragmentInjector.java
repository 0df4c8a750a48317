/*
 * Puts the given presenter into the fragment's public presenter field; it creates nothing and
 * keeps no state.
 */
package app.restart;

import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;

/**
 * Sets the injected field of RestartVideoFragment.
 */
public final class RestartVideoFragmentInjector {
    public static void injectPresenter(RestartVideoFragment instance, RestartVideoPresenter presenter) {
        instance.presenter = presenter;
    }
}
