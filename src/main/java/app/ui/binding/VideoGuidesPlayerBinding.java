/*
 * Binds activity_video_guides_player: a CoordinatorLayout root holding a TextureView and a
 * Toolbar. The one-argument inflate uses no parent and no attach. The full form inflates, adds the
 * view to parent only on request, and passes the tree to bind, which finds textureView and then
 * toolbar, throwing on the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class VideoGuidesPlayerBinding {
  private final CoordinatorLayout rootView;

  /**
   * The platform TextureView, fetched by id textureView; bind fails with a ClassCastException if
   * that view is not a TextureView.
   */
  public final TextureView textureView;

  public final Toolbar toolbar;

  private VideoGuidesPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextureView textureView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGuidesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGuidesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_guides_player, parent, false);
    // Attaching is done here rather than by the inflater, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGuidesPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before the search lets the throw name textureView or toolbar, whichever lookup
      // returned null first.
      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new VideoGuidesPlayerBinding((CoordinatorLayout) rootView, textureView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
