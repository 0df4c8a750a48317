/*
 * Binds fragment_restart: a RelativeLayout root with a next button, two text views, two
 * ConstraintLayout containers, a CropVideoView and a nested pairing help section. inflate creates
 * the view tree and hands it to bind, which resolves each child by ID in order and wraps the
 * nested section in its own PairHelpBinding. Any missing view stops binding with a
 * NullPointerException naming the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;
import com.dornevia.widget.CropVideoView;

/**
 * Holds the views of the fragment_restart layout.
 */
public final class RestartBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * This is a holder for the included help section, not a plain view; the section's own root is
   * reached through helpLayout.getRoot().
   */
  @NonNull
  public final PairHelpBinding helpLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView restartBody;

  @NonNull
  public final TextView restartTitle;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final CropVideoView videoView;

  private RestartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull PairHelpBinding helpLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView restartBody, @NonNull TextView restartTitle,
      @NonNull ConstraintLayout videoContainer, @NonNull CropVideoView videoView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.helpLayout = helpLayout;
    this.contentLayout = contentLayout;
    this.restartBody = restartBody;
    this.restartTitle = restartTitle;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned value as the
    // inflated layout itself; with attach true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_restart, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      View helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }
      // Because the nested section is bound here, a view missing inside it is reported before any
      // later sibling of this layout is checked. That exception names the inner ID, such as
      // image_slider, not helpLayout.
      PairHelpBinding binding_helpLayout = PairHelpBinding.bind(helpLayout);

      // The field contentLayout is looked up under relativeLayout3 and typed as ConstraintLayout.
      id = R.id.relativeLayout3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.restartBody;
      TextView restartBody = ViewBindings.findChildViewById(rootView, id);
      if (restartBody == null) {
        break missingId;
      }

      id = R.id.restartTitle;
      TextView restartTitle = ViewBindings.findChildViewById(rootView, id);
      if (restartTitle == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      CropVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new RestartBinding((RelativeLayout) rootView, btnNext, binding_helpLayout,
          contentLayout, restartBody, restartTitle, videoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
