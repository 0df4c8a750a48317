/*
 * Static helper that returns AppModule.reminderIntent for the given Context, which is the
 * broadcast PendingIntent for RechargeReminderReceiver. A null result throws NullPointerException.
 */
package app.di;

import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePendingIntentFactory {
  public static PendingIntent providePendingIntent(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.reminderIntent(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
