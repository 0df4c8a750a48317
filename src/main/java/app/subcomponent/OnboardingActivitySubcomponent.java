package app.subcomponent;

import com.dornevia.arc.ui.onboarding.OnboardingActivity;

import app.inject.AndroidInjector;

/**
 * Injects OnboardingActivity.
 */
public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {

    /**
     * Builds the injector for one OnboardingActivity; the seeded instance is handed to activity(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<OnboardingActivity> {
        public abstract void activity(OnboardingActivity activity);

        @Override
        public void seedInstance(OnboardingActivity instance) {
            activity(instance);
        }

        @Override
        public abstract OnboardingActivitySubcomponent build();
    }
}
