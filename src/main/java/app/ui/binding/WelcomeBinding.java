/*
 * Binds fragment_welcome: a RelativeLayout root with a button and two text views. inflate builds
 * the tree and calls bind, which looks up letsGo, txtWelcomeBody and txtWelcomeTitle in that
 * order. It returns the holder only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of the fragment_welcome layout.
 */
public final class WelcomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button letsGo;

  @NonNull
  public final TextView welcomeBody;

  @NonNull
  public final TextView welcomeTitle;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button letsGo,
      @NonNull TextView welcomeBody, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.letsGo = letsGo;
    this.welcomeBody = welcomeBody;
    this.welcomeTitle = welcomeTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the inflated root layout params fitted to parent
    // without adding it yet, so the returned view is the welcome root.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If letsGo is absent, the break fires before any text view is checked, and the message
      // names letsGo even if the others are missing too.
      id = R.id.letsGo;
      Button letsGo = ViewBindings.findChildViewById(rootView, id);
      if (letsGo == null) {
        break missingId;
      }

      id = R.id.txtWelcomeBody;
      TextView welcomeBody = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBody == null) {
        break missingId;
      }

      id = R.id.txtWelcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // welcomeBody and welcomeTitle come from the IDs txtWelcomeBody and txtWelcomeTitle; the
      // holder is built only once all three lookups above have succeeded.
      return new WelcomeBinding((RelativeLayout) rootView, letsGo, welcomeBody, welcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
