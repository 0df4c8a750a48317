/*
 * Posts a high-priority, public, auto-cancelling refill reminder notification when a broadcast
 * arrives, ignoring the intent's contents. On Android O and later it creates the "toneLink"
 * channel the builder names before notifying, because on those versions a notification posted to a
 * channel that does not exist is not shown.
 */
package com.dornevia.arc.ui.more.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dornevia.arc.R;

import app.ui.AndroidUtilsKt;

public final class RechargeReminderReceiver extends BroadcastReceiver {

    public static final Companion Companion = new Companion();

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "toneLink");
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.drawable.ic_notes);
        builder.setColor(ContextCompat.getColor(context, R.color.notification_color));
        builder.setContentTitle(context.getText(R.string.refill_reminder));
        builder.setContentText(context.getString(R.string.recharge_notification));
        Notification notification = builder.build();
        // The same effect setAutoCancel already requests.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every broadcast; an existing channel with this id keeps its user
            // settings. On O and later the channel's default importance decides how the
            // notification appears, while the builder's priority applies only on older versions.
            AndroidUtilsKt.getNotificationManager(context).createNotificationChannel(new NotificationChannel("toneLink", context.getString(R.string.app_launcher_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Because the id is fixed at 123, a new reminder replaces an earlier one still on screen
        // instead of stacking beside it.
        AndroidUtilsKt.getNotificationManager(context).notify(123, notification);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
