/*
 * Binds the help dialog layout, a RelativeLayout root holding an inner RelativeLayout, a loading
 * indicator and three text views. The single inflate overload builds the view under an optional
 * parent and forwards it to bind, which fetches the five children by id and fails on the first one
 * not found. getRoot returns the root view the binding was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.arc.R;
import com.dornevia.widexui.dot_animation.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class HelpDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dummyView;

  @NonNull
  public final AVLoadingIndicatorView pulseAnimation;

  @NonNull
  public final TextView txtGotIt;

  @NonNull
  public final TextView txtHelpDialogDescription;

  @NonNull
  public final TextView txtHelpDialogTitle;

  /**
   * Private; reached from bind once all five child views are resolved.
   */
  private HelpDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dummyView,
      @NonNull AVLoadingIndicatorView pulseAnimation, @NonNull TextView txtGotIt,
      @NonNull TextView txtHelpDialogDescription, @NonNull TextView txtHelpDialogTitle) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.pulseAnimation = pulseAnimation;
    this.txtGotIt = txtGotIt;
    this.txtHelpDialogDescription = txtHelpDialogDescription;
    this.txtHelpDialogTitle = txtHelpDialogTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but not the attach flag; if attachToParent is true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup is dummyView, pulseAnimation, txtGotIt, description, title; id always holds
    // the latest attempted id, so a break reports exactly that one, for example R.id.txtGotIt when
    // the first two exist and it does not.
    missingId: {
      id = R.id.dummyView;
      RelativeLayout dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.pulseAnimation;
      AVLoadingIndicatorView pulseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pulseAnimation == null) {
        break missingId;
      }

      id = R.id.txtGotIt;
      TextView txtGotIt = ViewBindings.findChildViewById(rootView, id);
      if (txtGotIt == null) {
        break missingId;
      }

      id = R.id.txtHelpDialogDescription;
      TextView txtHelpDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpDialogDescription == null) {
        break missingId;
      }

      id = R.id.txtHelpDialogTitle;
      TextView txtHelpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpDialogTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new HelpDialogBinding((RelativeLayout) rootView, dummyView, pulseAnimation, txtGotIt,
          txtHelpDialogDescription, txtHelpDialogTitle);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
