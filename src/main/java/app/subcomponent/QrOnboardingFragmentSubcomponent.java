package app.subcomponent;

import app.onboarding.qr.QrOnboardingFragment;

import app.inject.AndroidInjector;

/**
 * Injects QrOnboardingFragment.
 */
public interface QrOnboardingFragmentSubcomponent extends AndroidInjector<QrOnboardingFragment> {

    /**
     * Builds the injector for one QrOnboardingFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<QrOnboardingFragment> {
        public abstract void fragment(QrOnboardingFragment fragment);

        @Override
        public void seedInstance(QrOnboardingFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract QrOnboardingFragmentSubcomponent build();
    }
}
