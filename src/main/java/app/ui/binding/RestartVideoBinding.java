/*
 * Binds activity_restart_video, a CoordinatorLayout holding a close image, a FrameLayout container
 * and a TextureVideoView. The one-argument inflate forwards to the three-argument form with no
 * parent. That form inflates, optionally attaches, and hands the tree to bind, which resolves
 * close, videoContainer and videoView in order and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.sprylab.android.widget.TextureVideoView;
import com.dornevia.arc.R;

public final class RestartVideoBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatImageView close;

  public final FrameLayout videoContainer;

  public final TextureVideoView videoView;

  private RestartVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView close, @NonNull FrameLayout videoContainer,
      @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build the root's layout params,
   * so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static RestartVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restart_video, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id variable follows each lookup, so the exception reports whichever of close,
      // videoContainer or videoView was not found.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // CoordinatorLayout throws a ClassCastException here.
      return new RestartVideoBinding((CoordinatorLayout) rootView, close, videoContainer,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
