/*
 * Keeps the reminder's time of day and enabled flag in AppPreferences and keeps the AlarmManager
 * in step with them. The time is stored as milliseconds since midnight. saveTime writes it;
 * reloadTime and refreshView read it back into the view. setEnabled cancels the pending intent
 * and, when enabling, hands scheduleDaily that hour and minute on the current date. Each public
 * method updates the view through getView().
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;

import mvp.BasePresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;
import app.ui.AndroidUtilsKt;

import com.dornevia.arc.data.model.TimeoutSetting;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderPresenterImpl extends BasePresenter<ReminderView> implements ReminderPresenter{
    private final AlarmManager alarmManager;
    private final AppPreferences prefHelper;
    private final PendingIntent pendingIntent;

    public ReminderPresenterImpl(AppPreferences prefHelper, ResourceManager resourceManager, AlarmManager alarmManager,
           PendingIntent pendingIntent) {
        super(null, prefHelper, resourceManager);
        Intrinsics.checkNotNullParameter(prefHelper, "appPrefHelper");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(alarmManager, "alarmManager");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        this.prefHelper = prefHelper;
        this.alarmManager = alarmManager;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void reloadTime() {
        getView().showTime(this.prefHelper.getReminder().getTimeoutMillis());
    }

    @Override
    public void saveTime(int hour, int minute) {
        // The value named seconds holds milliseconds. minute * 60L makes the sum long, and hour *
        // 3600 stays small, at most 82,800 for hour 23. Example: 8:30 gives 30,600 s, which is
        // 30,600,000 ms.
        long seconds = TimeUnit.SECONDS.toMillis(hour * 3600 + minute * 60L);
        this.prefHelper.setReminderTimestamp(seconds);
        getView().showTime(seconds);
    }


    @Override
    public void attachView(ReminderView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Pushes the stored state to the view as soon as it is attached.
        refreshView();
    }


    public void refreshView() {
        // Reads the setting once, writes the same millisecond value back, then shows the time and
        // the switch state from that one read.
        TimeoutSetting timeoutSetting = this.prefHelper.getReminder();
        long timeoutMillis = timeoutSetting.getTimeoutMillis();
        this.prefHelper.setReminderTimestamp(timeoutMillis);
        getView().showTime(timeoutMillis);
        getView().setSwitchChecked(timeoutSetting.isEnabled());
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The view is updated first, then the flag is stored.
        getView().setSwitchChecked(enabled);
        this.prefHelper.setReminderEnabled(enabled);
        // The pending intent is cancelled every time, so turning the reminder on or off never
        // leaves an earlier alarm in place.
        this.alarmManager.cancel(this.pendingIntent);
        if (enabled) {
            long timeoutMillis = this.prefHelper.getReminder().getTimeoutMillis();
            // Example: 30,600,000 ms is 510 whole minutes; 510 % 60 = 30, and the hour is 8. Hours
            // are not taken modulo 24, because a time under one day is already below 24.
            long minutes = TimeUnit.MINUTES.convert(timeoutMillis, TimeUnit.MILLISECONDS) % 60;
            long hours = TimeUnit.HOURS.convert(timeoutMillis, TimeUnit.MILLISECONDS);
            Calendar instance = Calendar.getInstance();
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Seconds and
            // milliseconds keep their current values.
            instance.set(11, (int) hours);
            instance.set(12, (int) minutes);
            AndroidUtilsKt.scheduleDaily(this.alarmManager, instance.getTimeInMillis(), this.pendingIntent);
        }
    }


    @Override
    public void showTimePicker() {
        long timeoutMillis = this.prefHelper.getReminder().getTimeoutMillis();
        // Splits the stored millisecond value the same way setEnabled does. Example: 30,600,000 ms
        // gives 8 hours and 30 minutes.
        long minutes = TimeUnit.MINUTES.convert(timeoutMillis, TimeUnit.MILLISECONDS) % 60;
        getView().showTimePickerDialog(TimeUnit.HOURS.convert(timeoutMillis, TimeUnit.MILLISECONDS), minutes);
    }

    /**
     * Has no members; both constructors only create an empty instance.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
