package app.terms;

/**
 * Sets the injected field of TermsFragment.
 */
public final class TermsFragmentInjector {
    public static void injectPresenter(TermsFragment instance, TermsPresenter presenter) {
        instance.presenter = presenter;
    }
}
