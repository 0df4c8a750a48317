/*
 * Screen operations the reminder presenter drives: time text, switch state, time picker.
 */
package app.reminder;

import mvp.MvpView;

public interface ReminderView  extends MvpView {
     void showTime(long time);
    void setSwitchChecked(boolean checked);
    void showTimePickerDialog(long hour, long minute);
}
