/*
 * Sets the fragment's presenter field from outside, for dependency injection.
 */
package app.dalnovel;

public final class DalnoVelFragmentInjector {

    /** Injects presenter */
    public static void injectPresenter(DalnoVelFragment fragment, DalnoVelPresenterContract presenter) {
        fragment.presenter = presenter;
    }
}
