package app.subcomponent;

import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;

import app.inject.AndroidInjector;

/**
 * Injects RestartVideoFragment.
 */
public interface RestartVideoFragmentSubcomponent extends AndroidInjector<RestartVideoFragment> {

    /**
     * Builds the injector for one RestartVideoFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<RestartVideoFragment> {
        public abstract void fragment(RestartVideoFragment fragment);

        @Override
        public void seedInstance(RestartVideoFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract RestartVideoFragmentSubcomponent build();
    }
}
