/*
 * Binds the onboarding screen layout, whose ConstraintLayout root holds a FrameLayout, a segmented
 * progress view, a swipeable pager, a title text and a toolbar with its border and container.
 * inflate builds the layout and forwards the root to bind. bind checks the children one by one by
 * id, exits the labeled block at the first one missing, and throws a NullPointerException naming
 * that id. The root is also exposed a second time as onboardingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.arc.R;
import com.dornevia.widexui.SwipeableViewPager;
import com.dornevia.widexui.SegmentedNavigationProgressView;

import androidx.viewbinding.ViewBindings;

public final class OnBoardingBinding {
  /**
   * Root view of the bound layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SegmentedNavigationProgressView navigationProgressView;

  @NonNull
  public final SwipeableViewPager onboardingViewPager;

  @NonNull
  public final ConstraintLayout onboardingLayout;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBorder;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Private; bind supplies every argument, with rootView and onboardingLayout being the same
   * object.
   */
  private OnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull SegmentedNavigationProgressView navigationProgressView,
      @NonNull SwipeableViewPager onboardingViewPager,
      @NonNull ConstraintLayout onboardingLayout, @NonNull TextView pageTitle,
      @NonNull Toolbar toolbar, @NonNull View toolbarBorder,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.navigationProgressView = navigationProgressView;
    this.onboardingViewPager = onboardingViewPager;
    this.onboardingLayout = onboardingLayout;
    this.pageTitle = pageTitle;
    this.toolbar = toolbar;
    this.toolbarBorder = toolbarBorder;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches afterwards and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, navigationProgressView, onboardingViewPager, title, toolbar,
    // toolbarBorder, toolbarContainer; id is reassigned before each so the first failure is the
    // one reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigationProgressView;
      SegmentedNavigationProgressView navigationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (navigationProgressView == null) {
        break missingId;
      }

      id = R.id.onboardingViewPager;
      SwipeableViewPager onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      // The root view doubles as the onboarding layout.
      ConstraintLayout onboardingLayout = (ConstraintLayout) rootView;

      // The title field is fetched by R.id.textView4, so if it is missing the exception message
      // names textView4 rather than pageTitle.
      id = R.id.textView4;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBorder;
      // toolbarBorder is typed only as View, so any view type with that id is accepted here.
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts throw ClassCastException for a
      // root that is not a ConstraintLayout.
      return new OnBoardingBinding((ConstraintLayout) rootView, container, navigationProgressView,
          onboardingViewPager, onboardingLayout, pageTitle, toolbar, toolbarBorder, toolbarContainer);
    }
    // id here is whichever lookup last ran and returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
