/*
 * Wraps the pairing help layout: a RelativeLayout root with an image view and a title text view,
 * which bind resolves in that order. RestartBinding and StartScanBinding call bind on their
 * helpLayout child, so this class also sets the rules that child must meet.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of the pairing help layout: an image slider and its title.
 */
public final class PairHelpBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSlider;

  @NonNull
  public final TextView pairHelpTitle;

  private PairHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSlider,
      @NonNull TextView pairHelpTitle) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
    this.pairHelpTitle = pairHelpTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_slider;
      ImageView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.txtPairHelpTitle;
      TextView pairHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairHelpTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException. For a nested
      // helpLayout, rootView is the view the caller found under its own ID.
      return new PairHelpBinding((RelativeLayout) rootView, imageSlider, pairHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
