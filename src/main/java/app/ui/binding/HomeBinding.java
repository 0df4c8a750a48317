/*
 * Binds the home screen layout, whose root is a DrawerLayout containing an included block with id
 * app_bar_home. bind finds that included view, passes it to MainContentBinding.bind to get a
 * nested binding, and stores the root itself as the drawer. inflate creates the layout and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MainContentBinding appBarHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * rootView and drawerLayout receive the same object when built by bind.
   */
  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull MainContentBinding appBarHome,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarHome = appBarHome;
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public DrawerLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, is passed to the inflater without attaching; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_home;
      // The included block is found as a plain View and handed to the nested binding's bind.
      View appBarHome = ViewBindings.findChildViewById(rootView, id);
      if (appBarHome == null) {
        break missingId;
      }
      MainContentBinding binding_appBarHome = MainContentBinding.bind(appBarHome);

      // The root view is the drawer layout itself.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Both the root field and drawerLayout are the same cast root; a root that is not a
      // DrawerLayout throws ClassCastException.
      return new HomeBinding((DrawerLayout) rootView, binding_appBarHome, drawerLayout);
    }
    // Only app_bar_home is looked up by id here, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
