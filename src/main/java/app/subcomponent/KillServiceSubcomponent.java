package app.subcomponent;

import com.dornevia.arc.service.KillAppWatchDogService;

import app.inject.AndroidInjector;

/**
 * Injects KillAppWatchDogService.
 */
public interface KillServiceSubcomponent extends AndroidInjector<KillAppWatchDogService> {

    /**
     * Builds the injector for one KillAppWatchDogService; the seeded instance is handed to service(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<KillAppWatchDogService> {
        public abstract void service(KillAppWatchDogService service);

        @Override
        public void seedInstance(KillAppWatchDogService instance) {
            service(instance);
        }

        @Override
        public abstract KillServiceSubcomponent build();
    }
}
