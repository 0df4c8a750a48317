package app.subcomponent;

import com.dornevia.arc.ui.splash.SplashActivity;

import app.inject.AndroidInjector;

/**
 * Injects SplashActivity.
 */
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    /**
     * Builds the injector for one SplashActivity; the seeded instance is handed to activity(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<SplashActivity> {
        public abstract void activity(SplashActivity activity);

        @Override
        public void seedInstance(SplashActivity instance) {
            activity(instance);
        }

        @Override
        public abstract SplashActivitySubcomponent build();
    }
}
