/*
 * Binds activity_splash, a RelativeLayout root with one ImageView found by id imageLogo. The
 * one-argument inflate passes a null parent and no attach to the full form, which inflates and
 * then calls bind. bind throws naming imageLogo when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class SplashBinding {
  private final RelativeLayout rootView;

  public final ImageView logoImage;

  /**
   * The imageLogo parameter is stored as logoImage.
   */
  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLogo) {
    this.rootView = rootView;
    this.logoImage = imageLogo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up as a ClassCastException only after
      // the logo has been found.
      return new SplashBinding((RelativeLayout) rootView, imageLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
