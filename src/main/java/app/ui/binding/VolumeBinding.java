/*
 * Wraps a LinearLayout root with an image, a seek bar and two text views, all found by bind in a
 * fixed order. Unlike the fragment bindings, it has no inflate method, so the caller supplies an
 * existing view tree to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of a volume slider layout.
 */
public final class VolumeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView volumeImage;

  /**
   * This field is stored from the constructor's volumeSlider parameter; AppCompatSeekBar extends
   * SeekBar, so progress and listener calls use SeekBar's API.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView signalStrengthTitle;

  private VolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView volumeImage,
      @NonNull AppCompatSeekBar volumeSlider, @NonNull TextView label,
      @NonNull TextView signalStrengthTitle) {
    this.rootView = rootView;
    this.volumeImage = volumeImage;
    this.seekBar = volumeSlider;
    this.label = label;
    this.signalStrengthTitle = signalStrengthTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from IDs: volumeImage from imgVolume, seekBar from sliderVolume,
      // label from textView, signalStrengthTitle from txtSignalStrengthTitle.
      id = R.id.imgVolume;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.sliderVolume;
      // The view under sliderVolume must be an AppCompatSeekBar or a subclass; a plain SeekBar
      // there would fail the implicit cast with ClassCastException rather than reach this null
      // check.
      AppCompatSeekBar volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.txtSignalStrengthTitle;
      TextView signalStrengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException even
      // when all four children were found.
      return new VolumeBinding((LinearLayout) rootView, volumeImage, volumeSlider, label,
          signalStrengthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
