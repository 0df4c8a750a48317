package app.base;

import com.dornevia.arc.ArcApplication;

import app.inject.AndroidInjector;

/**
 * Used when injecting ArcApplication.
 */
public interface ArcApplicationComponent extends AndroidInjector<ArcApplication> {

    /**
     * Builder for the ArcApplication injector. It adds nothing to the inherited builder.
     */
    abstract class ArcApplicationBase extends AndroidInjector.Builder<ArcApplication> {

    }
}
