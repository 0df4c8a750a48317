/*
 * Passes the seven arguments to the home module unchanged and returns its presenter. When the
 * module returns null, checkNotNull throws NullPointerException with the message, so no caller
 * gets a null presenter.
 */
package app.di;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.media.AudioManager;
import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;
import com.dornevia.arc.ui.home.HomePresenter;

import dagger.internal.Preconditions;

public final class ProvideHomePresenterFactory {
  public static HomePresenter provideHomePresenter(HomeModule instance, DeviceSetAccessor storage, ArcEngine engine, AppPreferences appPrefHelper, AudioManager audioManager, ResourceManager resourceManager, AlarmManager alarmManager, PendingIntent pendingIntent) {
    return Preconditions.checkNotNull(instance.provideHomePresenter(storage, engine, appPrefHelper, audioManager, resourceManager, alarmManager, pendingIntent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
