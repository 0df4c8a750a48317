package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.VolumeController;
import app.ui.binding.VolumeBinding;

import com.dornevia.arc.R;
import com.dornevia.arc.ui.home.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sound menu of the home screen: a sheet with the signal strength, which is the phone's media
 * volume the commands play at, and the auto-mode switch.
 */
public class ActivityPresenter {
    private final HomeActivity activity;
    private final VolumeController volumeController;
    private BottomSheetDialog soundMenu;
    private VolumeBinding volume;
    private SwitchCompat autoModeSwitch;
    private boolean autoModeChecked;

    public ActivityPresenter(HomeActivity activity, VolumeController volumeController) {
        this.activity = activity;
        this.volumeController = volumeController;
    }

    /**
     * Opens the sheet with the slider at the current media volume. Moving the slider sets the
     * volume; the volume icon steps it up by one.
     */
    public void showSoundMenu() {
        if (soundMenu == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_sound_menu, null);
            volume = VolumeBinding.bind(view.findViewById(R.id.signalStrength));
            autoModeSwitch = view.findViewById(R.id.autoModeSwitch);
            volume.seekBar.setMax(volumeController.getMaxVolume());
            volume.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    volumeController.setVolume(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            volume.volumeImage.setOnClickListener(v -> volumeController.incrementProgress(volume.seekBar));
            // The presenter decides the new state and hands it back through setAutoModeChecked.
            autoModeSwitch.setOnClickListener(v -> activity.presenter.toggleAutoMode());
            soundMenu = new BottomSheetDialog(activity);
            soundMenu.setContentView(view);
        }
        volume.seekBar.setProgress(volumeController.getVolume());
        autoModeSwitch.setChecked(autoModeChecked);
        soundMenu.show();
    }

    public void setAutoModeChecked(boolean checked) {
        autoModeChecked = checked;
        if (autoModeSwitch != null) {
            autoModeSwitch.setChecked(checked);
        }
    }
}
