/*
 * Ties fragment_directional_focus to typed fields: a centred layout, a DirectionalFocusLeafs view,
 * an image, a title, and four text views for the front, back, left and right focus. inflate
 * produces the tree and delegates to bind. bind searches for each child id in turn and throws with
 * the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusLeafs;

/**
 * Binding for fragment_directional_focus. container is the root itself, so it
 * and getRoot() return the same RelativeLayout.
 */
public final class DirectionalFocusBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final RelativeLayout centeredView;
  
  @NonNull
  public final DirectionalFocusLeafs directionalFocusLeafs;
  
  @NonNull
  public final ImageView imgDirectionalFocus;
  
  @NonNull
  public final RelativeLayout container;
  
  @NonNull
  public final TextView backFocusText;
  
  @NonNull
  public final TextView directionTitle;
  
  @NonNull
  public final TextView frontFocusText;
  
  @NonNull
  public final TextView leftFocusText;
  
  @NonNull
  public final TextView rightFocusText;
  
  /**
   * Some parameter names differ from the fields they fill: directionalFocusImage goes into
   * imgDirectionalFocus, fragmentDirectionalFocusLayout into container, and directionalFocusTitle
   * into directionTitle.
   */
  private DirectionalFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout centeredView,
      @NonNull DirectionalFocusLeafs directionalFocusLeafs,
      @NonNull ImageView directionalFocusImage,
      @NonNull RelativeLayout fragmentDirectionalFocusLayout,
      @NonNull TextView backFocusText,
      @NonNull TextView directionalFocusTitle,
      @NonNull TextView frontFocusText,
      @NonNull TextView leftFocusText,
      @NonNull TextView rightFocusText) {
    this.rootView = rootView;
    this.centeredView = centeredView;
    this.directionalFocusLeafs = directionalFocusLeafs;
    this.imgDirectionalFocus = directionalFocusImage;
    this.container = fragmentDirectionalFocusLayout;
    this.backFocusText = backFocusText;
    this.directionTitle = directionalFocusTitle;
    this.frontFocusText = frontFocusText;
    this.leftFocusText = leftFocusText;
    this.rightFocusText = rightFocusText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Never returns null, even without an annotation; every path either constructs a binding or
   * throws.
   */
  public static DirectionalFocusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup so that the throw after the block reports the view that
      // failed. For example, a missing txt_leftFocus leaves id at R.id.txt_leftFocus after the six
      // earlier lookups have succeeded.
      id = R.id.centered_view;
      RelativeLayout centeredView = ViewBindings.findChildViewById(rootView, id);
      if (centeredView == null) {
        break missingId;
      }

      id = R.id.directional_focus_leafs;
      DirectionalFocusLeafs directionalFocusLeafs = ViewBindings.findChildViewById(rootView, id);
      if (directionalFocusLeafs == null) {
        break missingId;
      }

      id = R.id.img_directionalFocus;
      ImageView directionalFocusImage = ViewBindings.findChildViewById(rootView, id);
      if (directionalFocusImage == null) {
        break missingId;
      }

      // The cast comes after three successful lookups, so a root of the wrong type is reported as
      // a ClassCastException only once those three children have been found.
      RelativeLayout fragmentDirectionalFocusLayout = (RelativeLayout) rootView;

      id = R.id.txt_backFocus;
      TextView backFocusText = ViewBindings.findChildViewById(rootView, id);
      if (backFocusText == null) {
        break missingId;
      }

      id = R.id.txt_directionTitle;
      TextView directionalFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (directionalFocusTitle == null) {
        break missingId;
      }

      id = R.id.txt_frontFocus;
      TextView frontFocusText = ViewBindings.findChildViewById(rootView, id);
      if (frontFocusText == null) {
        break missingId;
      }

      id = R.id.txt_leftFocus;
      TextView leftFocusText = ViewBindings.findChildViewById(rootView, id);
      if (leftFocusText == null) {
        break missingId;
      }

      id = R.id.txt_rightFocus;
      TextView rightFocusText = ViewBindings.findChildViewById(rootView, id);
      if (rightFocusText == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as container.
      return new DirectionalFocusBinding((RelativeLayout) rootView, centeredView,
          directionalFocusLeafs, directionalFocusImage, fragmentDirectionalFocusLayout,
          backFocusText, directionalFocusTitle, frontFocusText, leftFocusText, rightFocusText);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DirectionalFocusBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // attachToRoot is always false here, so the explicit addView below is the only attach;
    // container still supplies layout params when it is not null.
    View root = inflater.inflate(R.layout.fragment_directional_focus, container, false);
    // A true flag with a null container makes addView throw a NullPointerException.
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
