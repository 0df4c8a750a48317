/*
 * Binds the licence screen: a WebView, a close control and a LinearLayout with id closeLayout, all
 * under a RelativeLayout root. inflate builds fragment_licence and hands the tree to bind. bind
 * looks up btnClose, closeLayout and web_view in that order and throws on the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class LicenceBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  /**
   * Plain View type, so bind accepts any view with this id, unlike closeLayout and webView, whose
   * types are fixed.
   */
  @NonNull
  public final View btnClose;
  
  @NonNull
  public final LinearLayout closeLayout;
  
  @NonNull
  public final WebView webView;
  
  private LicenceBinding(@NonNull RelativeLayout rootView, @NonNull View btnClose,
      @NonNull LinearLayout closeLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.closeLayout = closeLayout;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LicenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before each search lets the thrown message carry the name of whichever of the
      // three views was not found.
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LicenceBinding((RelativeLayout) rootView, btnClose, closeLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LicenceBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // Inflates without attaching, then adds the view to container only when asked; the flag must
    // not be true when container is null.
    View root = inflater.inflate(R.layout.fragment_licence, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
