package app.subcomponent;

import com.dornevia.arc.ui.qr.QrScannerActivity;

import app.inject.AndroidInjector;

/**
 * Injects QrScannerActivity.
 */
public interface QrScannerSubcomponent extends AndroidInjector<QrScannerActivity> {

    /**
     * Builds the injector for one QrScannerActivity; the seeded instance is handed to activity(...).
     */
    abstract class Builder extends AndroidInjector.InjectorBuilder<QrScannerActivity> {
        public abstract void activity(QrScannerActivity activity);

        @Override
        public void seedInstance(QrScannerActivity instance) {
            activity(instance);
        }

        @Override
        public abstract QrScannerSubcomponent build();
    }
}
