/*
 * Reminder actions the fragment invokes; its view type is ReminderView.
 */
package app.reminder;

import mvp.Presenter;

public interface ReminderPresenter  extends Presenter<ReminderView>{
    void reloadTime();
    void saveTime(int hour, int minute);
    void setEnabled(boolean enabled);
    void showTimePicker();
}
