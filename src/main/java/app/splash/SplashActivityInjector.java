package app.splash;

import com.dornevia.arc.ui.splash.SplashActivity;

/**
 * Sets the injected field of SplashActivity.
 */
public final class SplashActivityInjector {
    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
