/*
 * Binds the get-started screen layout: a RelativeLayout root with a button, a logo image, a title
 * text and a TextureView. inflate creates the root view and passes it on to bind. bind resolves
 * the four children by id in a fixed order and stops at the first missing one, turning its id into
 * the text of a NullPointerException. On success every public field refers to a live child of the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class GetStartedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtGetStartedTitle;

  @NonNull
  public final TextureView videoView;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private GetStartedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGetStarted,
      @NonNull ImageView imgLogo, @NonNull TextView txtGetStartedTitle,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.imgLogo = imgLogo;
    this.txtGetStartedTitle = txtGetStartedTitle;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout keeps no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept out of the inflater call; attaching is done with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, logo, title, video; if the logo is missing, id is R.id.imgLogo when the
    // block is left, and later views are never searched.
    missingId: {
      id = R.id.btnGetStarted;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtGetStartedTitle;
      TextView txtGetStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStartedTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new GetStartedBinding((RelativeLayout) rootView, btnGetStarted, imgLogo,
          txtGetStartedTitle, videoView);
    }
    // Reached only through a break, so id names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
