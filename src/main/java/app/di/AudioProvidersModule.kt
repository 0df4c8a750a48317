/*
 * Builds audio objects by hand: the AudioManager from provideAudioManager is meant to be passed
 * into both the VolumeController and the PairingPresenter, so callers fetch it first and reuse it.
 */
package app.di

import android.content.Context
import android.media.AudioManager
import app.engine.ArcEngine
import app.pairing.PairingPresenter
import app.storage.AppPreferences
import app.ui.VolumeController
import onboarding.OnboardingPresenter

class AudioProvidersModule {

    fun provideAudioManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun provideAudioVolumeHelper(audioManager: AudioManager): VolumeController {
        return VolumeController(audioManager)
    }

    fun provideVolumePresenter(
        engine: ArcEngine,
        appPrefHelper: AppPreferences,
        audioManager: AudioManager,
        parentPresenter: OnboardingPresenter
    ): PairingPresenter {
        // The onboarding presenter is handed over as the pairing presenter's parent.
        return PairingPresenter(engine, appPrefHelper, audioManager, parentPresenter)
    }
}
