/*
 * Calls the home module for the activity presenter, passing on the activity and volume helper; a
 * null result throws NullPointerException with the given message.
 */
package app.di;

import app.home.ActivityPresenter;
import app.ui.VolumeController;
import com.dornevia.arc.ui.home.HomeActivity;

import dagger.internal.Preconditions;

public final class ProvideActivityPresenterFactory {
  public static ActivityPresenter provideActivityPresenter(HomeModule instance, HomeActivity activity, VolumeController audioVolumeHelper) {
    return Preconditions.checkNotNull(instance.provideActivityPresenter(activity, audioVolumeHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
