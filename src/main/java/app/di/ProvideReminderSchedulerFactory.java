/*
 * Static helper that has AlarmModule build a ReminderPresenterImpl from the preferences,
 * resources, AlarmManager and reminder PendingIntent. It passes them in the same order and throws
 * NullPointerException on a null result.
 */
package app.di;

import android.app.AlarmManager;
import android.app.PendingIntent;

import app.reminder.ReminderPresenter;
import app.storage.AppPreferences;

import app.resources.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideReminderSchedulerFactory {
  public static ReminderPresenter provideReminderScheduler(AlarmModule instance,
      AppPreferences appPrefHelper, ResourceManager resourceManager, AlarmManager alarmManager,
      PendingIntent pendingIntent) {
    return Preconditions.checkNotNull(instance.createReminderScheduler(appPrefHelper, resourceManager, alarmManager, pendingIntent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
