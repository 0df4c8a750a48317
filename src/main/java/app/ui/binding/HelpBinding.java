/*
 * Binds the help screen, exposing a close control plus title and body text views found under a
 * RelativeLayout root. inflate builds the tree from fragment_help and passes it to bind. bind
 * resolves the three ids in order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class HelpBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  /**
   * Typed as a plain View, so any kind of view with id btnClose satisfies bind, and callers get
   * only View methods.
   */
  @NonNull
  public final View btnClose;
  
  @NonNull
  public final TextView helpBody;
  
  @NonNull
  public final TextView helpTitle;
  
  private HelpBinding(@NonNull RelativeLayout rootView, @NonNull View btnClose,
      @NonNull TextView helpBody, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.helpBody = helpBody;
    this.helpTitle = helpTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id tracks the current lookup so the exception names the view that failed. If only
      // helpTitle is missing, btnClose and helpBody are found first and the message names
      // helpTitle.
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.helpBody;
      TextView helpBody = ViewBindings.findChildViewById(rootView, id);
      if (helpBody == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      return new HelpBinding((RelativeLayout) rootView, btnClose, helpBody, helpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HelpBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // Attaching is kept separate from inflation: addView runs only on request and needs container
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_help, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
