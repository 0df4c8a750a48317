package app.subcomponent;

import app.programs.ProgramsFragment;

import app.inject.AndroidInjector;

/**
 * Injects ProgramsFragment.
 */
public interface ProgramsFragmentSubcomponent extends AndroidInjector<ProgramsFragment> {

    /**
     * Builds the injector for one ProgramsFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<ProgramsFragment> {
        public abstract void fragment(ProgramsFragment fragment);

        @Override
        public void seedInstance(ProgramsFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract ProgramsFragmentSubcomponent build();
    }
}
