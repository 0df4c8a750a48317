/*
 * Writes a presenter into a FaqFragment's public field, which onCreateView then reads.
 */
package app.faq;

public final class FaqPresenterSetter {
    public static void setPresenter(FaqFragment injectionTarget, FaqPresenter presenter) {
        injectionTarget.presenter = presenter;
    }
}
