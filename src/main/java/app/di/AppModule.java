/*
 * Creates app-wide objects, starting from the application. provideContext turns the application
 * into its application Context, which most of the other methods take, and provideGson builds the
 * Gson handed to the preference and device-set stores. Each method builds a new object per call
 * and the module keeps no state, so any sharing of one instance depends on how callers hold the
 * result. reminderIntent builds a broadcast PendingIntent aimed at RechargeReminderReceiver.
 */
package app.di;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.ui.more.reminder.RechargeReminderReceiver;

import app.qrcode.QrUriData;
import app.storage.AppPreferences;
import app.storage.AppPreferencesImpl;
import app.storage.DeviceSetAccessor;
import app.storage.DeviceSetStore;
import app.ui.AndroidUtilsKt;
import app.ui.ProgramDeserializer;

import app.settings.SettingsHelper;

import prefs.BasePrefHelper;

import app.resources.ResourceManager;
import app.resources.ResourceManagerImpl;

import app.engine.ArcEngine;

/**
 * Provides application-level dependencies.
 */
public final class AppModule {

    public final AppPreferences provideAppPrefHelper(Context context, Gson gson) {
        return new AppPreferencesImpl(gson, new BasePrefHelper(context));
    }

    public final ArcEngine provideArcEngine(Context context) {
        return new ArcEngine(context);
    }

    public final Context provideContext(ArcApplication app) {
        return app.getApplicationContext();
    }

    public final Gson provideGson() {
        // Registering ProgramDeserializer for QrUriData makes every fromJson that targets
        // QrUriData go through that adapter; all other types use Gson's default reflection.
        return new GsonBuilder()
                .registerTypeAdapter(QrUriData.class, new ProgramDeserializer())
                .create();
    }

    public final DeviceSetAccessor provideStorageHelper(Gson gson, SharedPreferences sharedPreferences) {
        return new DeviceSetStore(gson, sharedPreferences);
    }

    public final SettingsHelper provideSettingsHelper(AppPreferences appPrefHelper) {
        return new SettingsHelper(appPrefHelper);
    }

    public final ResourceManager provideResourceManager(Context context) {
        return new ResourceManagerImpl(context);
    }

    public final SharedPreferences provideSharedPreferences(Context context) {
        // Android returns the same SharedPreferences object for a given name within a process, so
        // every holder of this value shares the file "arc_prefs". MODE_PRIVATE limits it to this
        // app.
        return context.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE);
    }

    public final AlarmManager provideAlarmManager(Context context) {
        return AndroidUtilsKt.getAlarmManager(context);
    }

    public final PendingIntent reminderIntent(Context context) {
        // When the app targets API 31 (VERSION_CODES.S) or above, Android requires a PendingIntent
        // to declare mutability, so FLAG_IMMUTABLE is added on those devices. For example, on API
        // 33 the final flags are FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, and on API 29 they are
        // FLAG_UPDATE_CURRENT alone.
        int broadcastFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        final Intent intent = new Intent(context, RechargeReminderReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT | broadcastFlags);
        return pendingIntent;
    }
}
