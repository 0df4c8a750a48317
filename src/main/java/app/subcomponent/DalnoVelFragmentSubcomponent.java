package app.subcomponent;

import app.dalnovel.DalnoVelFragment;

import app.inject.AndroidInjector;

/**
 * Injects DalnoVelFragment.
 */
public interface DalnoVelFragmentSubcomponent extends AndroidInjector<DalnoVelFragment> {

    /**
     * Builds the injector for one DalnoVelFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<DalnoVelFragment> {
        public abstract void fragment(DalnoVelFragment fragment);

        @Override
        public void seedInstance(DalnoVelFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract DalnoVelFragmentSubcomponent build();
    }
}
