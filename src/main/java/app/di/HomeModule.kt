/*
 * Builds the home screen's dependencies by hand, caching nothing, so each call returns a new
 * object. provideAudioManager supplies the AudioManager that provideAudioVolumeHelper wraps in a
 * VolumeController, which provideActivityPresenter pairs with the HomeActivity.
 * provideHomePresenter takes that same AudioManager together with storage, engine, preferences,
 * resources and an alarm with its PendingIntent.
 */
package app.di

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.media.AudioManager
import app.engine.ArcEngine
import app.home.ActivityPresenter
import app.resources.ResourceManager
import app.storage.AppPreferences
import app.storage.DeviceSetAccessor
import app.ui.BlinkAnimator
import app.ui.VolumeController
import com.dornevia.arc.ui.home.HomeActivity
import com.dornevia.arc.ui.home.HomePresenter
import com.dornevia.arc.ui.home.HomePresenterImpl

class HomeModule {

    fun provideAudioManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun provideAudioVolumeHelper(audioManager: AudioManager): VolumeController {
        return VolumeController(audioManager)
    }

    fun provideActivityPresenter(
        activity: HomeActivity,
        audioVolumeHelper: VolumeController
    ): ActivityPresenter {
        // The activity and the volume controller are passed in from outside, so the same
        // controller can be shared.
        return ActivityPresenter(activity, audioVolumeHelper)
    }

    fun provideHomePresenter(
        storage: DeviceSetAccessor,
        engine: ArcEngine,
        appPrefHelper: AppPreferences,
        audioManager: AudioManager,
        resourceManager: ResourceManager,
        alarmManager: AlarmManager,
        pendingIntent: PendingIntent
    ): HomePresenter {
        // Arguments are positional and must follow the HomePresenterImpl constructor order;
        // callers see only the HomePresenter interface.
        return HomePresenterImpl(
            storage,
            engine,
            appPrefHelper,
            audioManager,
            resourceManager,
            alarmManager,
            pendingIntent
        )
    }

    fun provideBlinkAnimator(): BlinkAnimator {
        return BlinkAnimator()
    }
}
