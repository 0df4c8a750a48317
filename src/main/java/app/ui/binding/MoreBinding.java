/*
 * Binds the "more" screen layout: a RelativeLayout root with two FrameLayout containers and an
 * included toolbar. bind looks up the containers and the toolbar by id, wraps the toolbar view in
 * a nested ToolbarBinding, and throws on the first id not found. inflate produces the root view
 * and forwards it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class MoreBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; called from bind after the three lookups succeed.
   */
  private MoreBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout fullContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fullContainer = fullContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is not given to the inflater; attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    int id;
    // Searches container, then fullContainer, then toolbar; a missing fullContainer leaves id as
    // R.id.fullContainer and skips the toolbar lookup.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fullContainer;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its view is known to exist, so the nested bind never
      // receives null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new MoreBinding((RelativeLayout) rootView, container, fullContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
