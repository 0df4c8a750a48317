package app.subcomponent;

import com.dornevia.arc.ui.home.HomeActivity;

import app.inject.AndroidInjector;

/**
 * Injects HomeActivity.
 */
public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    /**
     * Builds the injector for one HomeActivity; the seeded instance is handed to activity(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<HomeActivity> {
        public abstract void activity(HomeActivity activity);

        @Override
        public void seedInstance(HomeActivity instance) {
            activity(instance);
        }

        @Override
        public abstract HomeActivitySubcomponent build();
    }
}
