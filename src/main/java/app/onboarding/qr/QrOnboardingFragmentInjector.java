package app.onboarding.qr;

/**
 * Sets the injected field of QrOnboardingFragment.
 */
public final class QrOnboardingFragmentInjector {
    public static void injectPresenter(QrOnboardingFragment instance, QrPresenter presenter) {
        instance.presenter = presenter;
    }
}
