package app.programs;

/**
 * Sets the injected field of ProgramsFragment.
 */
public final class ProgramsFragmentInjector {
    public static void injectPresenter(ProgramsFragment instance, ProgramsPresenter presenter) {
        instance.presenter = presenter;
    }
}
