/*
 * Wraps the video guide item layout: a root ConstraintLayout plus one required caption, one
 * thumbnail and one title view, all kept in final fields. Callers either inflate the layout, which
 * then hands the new root to bind, or call bind on an existing view tree. bind looks each child up
 * by id and throws as soon as one is absent, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class DalnoVelItemBinding {
  /**
   * Root view of the bound layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Caption of the video guide item
   */
  @NonNull
  public final TextView videoCaption;

  /**
   * Thumbnail of the video guide
   */
  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Title text of the video guide item
   */
  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances are built by bind once every child lookup has succeeded.
   */
  private DalnoVelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoCaption, @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoCaption = videoCaption;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DalnoVelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalnoVelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the view is attached by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalnoVelItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found; with caption and thumbnail present but title absent, id ends as R.id.videoTitle.
    missingId: {
      id = R.id.videoCaption;
      TextView videoCaption = ViewBindings.findChildViewById(rootView, id);
      if (videoCaption == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DalnoVelItemBinding((ConstraintLayout) rootView, videoCaption, videoThumbnail,
          videoTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
