package app.base;

import com.dornevia.arc.ArcApplication;

import app.inject.AndroidInjector;

/**
 * Used when injecting ArcApplication.
 */
public interface ArcApplicationComponent extends AndroidInjector<ArcApplication> {

    /**
     * Builder for the ArcApplication injector. The seeded instance is handed to application(...).
     */
    abstract class ArcApplicationBase extends AndroidInjector.InjectorBuilder<ArcApplication> {
        public abstract void application(ArcApplication application);

        @Override
        public void seedInstance(ArcApplication instance) {
            application(instance);
        }
    }
}
