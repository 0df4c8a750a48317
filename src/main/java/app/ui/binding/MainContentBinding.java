/*
 * Binds the main content layout, a CoordinatorLayout holding a toolbar and an included home
 * section that gets its own ProgramListBinding. It offers only bind, with no inflate or getRoot,
 * so callers must pass in a view tree that already exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class MainContentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgramListBinding homeContent;

  @NonNull
  public final Toolbar toolbar;

  private MainContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgramListBinding homeContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.toolbar = toolbar;
  }

  public static MainContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.new_content_home;
      // The included layout is found as a plain View and then bound by ProgramListBinding.bind. A
      // view missing inside it is reported by that nested bind, not by this method.
      View homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }
      ProgramListBinding binding_homeContent = ProgramListBinding.bind(homeContent);

      // The toolbar is looked up only after the nested binding has been built, so a failure inside
      // the included layout surfaces first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainContentBinding((CoordinatorLayout) rootView, binding_homeContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
