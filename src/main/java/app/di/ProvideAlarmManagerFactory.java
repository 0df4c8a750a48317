/*
 * Static helper that asks AppModule for the AlarmManager. Preconditions.checkNotNull throws
 * NullPointerException with the given message instead of returning null.
 */
package app.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAlarmManagerFactory {
  public static AlarmManager provideAlarmManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
