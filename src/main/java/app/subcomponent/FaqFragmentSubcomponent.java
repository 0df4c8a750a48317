package app.subcomponent;

import app.faq.FaqFragment;

import app.inject.AndroidInjector;

/**
 * Injects FaqFragment.
 */
public interface FaqFragmentSubcomponent extends AndroidInjector<FaqFragment> {

    /**
     * Builds the injector for one FaqFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<FaqFragment> {
        public abstract void fragment(FaqFragment fragment);

        @Override
        public void seedInstance(FaqFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract FaqFragmentSubcomponent build();
    }
}
