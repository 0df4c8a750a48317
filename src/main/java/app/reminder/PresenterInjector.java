/*
 * Sets ReminderFragment's public presenter field, which getPresenter requires to be non-null.
 */
package app.reminder;

public final class PresenterInjector {
    public static void injectPresenter(ReminderFragment instance,
                                       ReminderPresenter presenter) {
        instance.presenter = presenter;
    }
}
