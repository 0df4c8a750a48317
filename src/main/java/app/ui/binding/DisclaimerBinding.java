/*
 * Gives typed access to the disclaimer screen's accept button, its InteractiveScrollView and three
 * text views, all found beneath a RelativeLayout root. inflate creates the tree from
 * fragment_disclaimer and passes it to bind. bind resolves each id in order and gives up at the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;
import com.dornevia.arc.ui.custom.InteractiveScrollView;

public final class DisclaimerBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final Button acceptButton;
  
  @NonNull
  public final InteractiveScrollView scrollView;
  
  @NonNull
  public final TextView txtDisclaimerLabel;
  
  @NonNull
  public final TextView txtDisclaimerTitle;
  
  @NonNull
  public final TextView txtTermsClickable;
  
  /**
   * The btnAccept parameter is stored as acceptButton; every other argument keeps its name.
   */
  private DisclaimerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull InteractiveScrollView scrollView, @NonNull TextView txtDisclaimerLabel,
      @NonNull TextView txtDisclaimerTitle, @NonNull TextView txtTermsClickable) {
    this.rootView = rootView;
    this.acceptButton = btnAccept;
    this.scrollView = scrollView;
    this.txtDisclaimerLabel = txtDisclaimerLabel;
    this.txtDisclaimerTitle = txtDisclaimerTitle;
    this.txtTermsClickable = txtTermsClickable;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding or throws; it never yields null. The root is cast only after all five
   * lookups succeed, so a wrong root type surfaces as a ClassCastException at that point.
   */
  public static DisclaimerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Assigning id ahead of each search is what lets the throw below name the exact view that
      // was missing.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.scrollView;
      InteractiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerLabel;
      TextView txtDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerTitle;
      TextView txtDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.txtTermsClickable;
      TextView txtTermsClickable = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsClickable == null) {
        break missingId;
      }

      return new DisclaimerBinding((RelativeLayout) rootView, btnAccept, scrollView,
          txtDisclaimerLabel, txtDisclaimerTitle, txtTermsClickable);
    }
    // Every failed lookup ends up here, with id set by the last step that was reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DisclaimerBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // The tree is never attached during inflation. Attaching, when requested, is done by the
    // addView call below, which needs a non-null container.
    View root = inflater.inflate(R.layout.fragment_disclaimer, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
