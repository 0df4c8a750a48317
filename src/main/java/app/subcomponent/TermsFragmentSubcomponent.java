package app.subcomponent;

import app.terms.TermsFragment;

import app.inject.AndroidInjector;

/**
 * Injects TermsFragment.
 */
public interface TermsFragmentSubcomponent extends AndroidInjector<TermsFragment> {

    /**
     * Builds the injector for one TermsFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<TermsFragment> {
        public abstract void fragment(TermsFragment fragment);

        @Override
        public void seedInstance(TermsFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract TermsFragmentSubcomponent build();
    }
}
