/*
 * Supplies the reminder scheduler. createReminderScheduler hands the preferences, resources, alarm
 * service and pending intent to a new ReminderPresenterImpl on every call and keeps no state of
 * its own.
 */
package app.di;

import android.app.AlarmManager;
import android.app.PendingIntent;

import app.reminder.ReminderPresenter;
import app.reminder.ReminderPresenterImpl;
import app.storage.AppPreferences;

import app.resources.ResourceManager;

public final class AlarmModule {

    /**
     * No argument is checked here, so a null from the caller goes straight into the constructor.
     */
    public final ReminderPresenter createReminderScheduler(AppPreferences appPrefHelper,
                                                          ResourceManager resourceManager,
                                                          AlarmManager alarmManager,
                                                          PendingIntent pendingIntent){
        return new ReminderPresenterImpl(appPrefHelper, resourceManager, alarmManager, pendingIntent);
    }

}
