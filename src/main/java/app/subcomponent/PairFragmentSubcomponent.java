package app.subcomponent;

import app.pairing.PairFragment;

import app.inject.AndroidInjector;

/**
 * Injects PairFragment.
 */
public interface PairFragmentSubcomponent extends AndroidInjector<PairFragment> {

    /**
     * Builds the injector for one PairFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<PairFragment> {
        public abstract void fragment(PairFragment fragment);

        @Override
        public void seedInstance(PairFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract PairFragmentSubcomponent build();
    }
}
