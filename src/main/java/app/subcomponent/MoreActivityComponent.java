package app.subcomponent;

import com.dornevia.arc.ui.more.MoreActivity;

import app.inject.AndroidInjector;

/**
 * Injects MoreActivity.
 */
public interface MoreActivityComponent extends AndroidInjector<MoreActivity> {

    /**
     * Builds the injector for one MoreActivity; the seeded instance is handed to activity(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<MoreActivity> {
        public abstract void activity(MoreActivity activity);

        @Override
        public void seedInstance(MoreActivity instance) {
            activity(instance);
        }

        @Override
        public abstract MoreActivityComponent build();
    }
}
