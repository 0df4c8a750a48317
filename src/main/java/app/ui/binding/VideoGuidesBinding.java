/*
 * Binds fragment_video_guides, whose root is a ConstraintLayout rather than a RelativeLayout. bind
 * resolves two image views, a Group, a title and a RecyclerView in order. The holder is built only
 * when all five are found; otherwise a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of the fragment_video_guides layout.
 */
public final class VideoGuidesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bte;

  @NonNull
  public final AppCompatImageView ite;

  /**
   * A ConstraintLayout Group is itself a View, so it is found like the others; setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group noQrGroup;

  @NonNull
  public final TextView title;

  /**
   * Only the list widget is held here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView videoGuidesList;

  private VideoGuidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bteImage, @NonNull AppCompatImageView iteImage,
      @NonNull Group noQrGroup, @NonNull TextView title, @NonNull RecyclerView videoGuidesList) {
    this.rootView = rootView;
    this.bte = bteImage;
    this.ite = iteImage;
    this.noQrGroup = noQrGroup;
    this.title = title;
    this.videoGuidesList = videoGuidesList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is what bind casts to ConstraintLayout, so the layout's top element
    // must be a ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_video_guides, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGuidesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from IDs here: title from textView5.
      id = R.id.bte;
      AppCompatImageView bteImage = ViewBindings.findChildViewById(rootView, id);
      if (bteImage == null) {
        break missingId;
      }

      id = R.id.ite;
      AppCompatImageView iteImage = ViewBindings.findChildViewById(rootView, id);
      if (iteImage == null) {
        break missingId;
      }

      id = R.id.noQrGroup;
      Group noQrGroup = ViewBindings.findChildViewById(rootView, id);
      if (noQrGroup == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoGuidesList;
      RecyclerView videoGuidesList = ViewBindings.findChildViewById(rootView, id);
      if (videoGuidesList == null) {
        break missingId;
      }

      // bteImage and iteImage go into the fields bte and ite, and the constructor takes them in
      // the same order as the lookups.
      return new VideoGuidesBinding((ConstraintLayout) rootView, bteImage, iteImage, noQrGroup,
          title, videoGuidesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
