/*
 * Binds fragment_faq, whose RelativeLayout root must contain a RecyclerView with id
 * faqRecyclerView. inflate builds the tree before binding it, and bind throws with that id's name
 * when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class FaqBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final RecyclerView faqRecyclerView;
  
  private FaqBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView faqRecyclerView) {
    this.rootView = rootView;
    this.faqRecyclerView = faqRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, the only missing-view failure names faqRecyclerView. A root that is not
   * a RelativeLayout raises a ClassCastException at construction instead.
   */
  public static FaqBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.faqRecyclerView;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      return new FaqBinding((RelativeLayout) rootView, faqRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FaqBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // The inflater is told not to attach, and the view is added manually below only when
    // requested; a null container with the flag set throws.
    View root = inflater.inflate(R.layout.fragment_faq, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
