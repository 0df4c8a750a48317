package app.subcomponent;

import app.reminder.ReminderFragment;

import app.inject.AndroidInjector;

/**
 * Injects ReminderFragment.
 */
public interface ReminderFragmentSubcomponent extends AndroidInjector<ReminderFragment> {

    /**
     * Builds the injector for one ReminderFragment; the seeded instance is handed to fragment(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<ReminderFragment> {
        public abstract void fragment(ReminderFragment fragment);

        @Override
        public void seedInstance(ReminderFragment instance) {
            fragment(instance);
        }

        @Override
        public abstract ReminderFragmentSubcomponent build();
    }
}
