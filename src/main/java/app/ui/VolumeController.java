/*
 * Steps a seek bar by one and reads or sets the music stream volume. The seek-bar methods never
 * touch AudioManager, so the caller must sync the two.
 */
package app.ui;

import android.media.AudioManager;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VolumeController {

    private AudioManager audioManager;

    public VolumeController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void decrementProgress(AppCompatSeekBar seekProgress) {
        // Clamps at 0: progress 1 or 0 both end at 0.
        if (seekProgress.getProgress() - 1 <= 0) {
            seekProgress.setProgress(0);
        } else {
            seekProgress.setProgress(seekProgress.getProgress() - 1);
        }
    }

    public void incrementProgress(AppCompatSeekBar seekProgress) {
        // Clamps at the bar's max: at max - 1 or above, progress is set to max.
        if (seekProgress.getProgress() + 1 >= seekProgress.getMax()) {
            seekProgress.setProgress(seekProgress.getMax());
        } else {
            seekProgress.setProgress(seekProgress.getProgress() + 1);
        }
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        // Passes no flags, so no system volume UI or sound is requested.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
