/*
 * Binds fragment_reminder: a RelativeLayout root with a description text view, a SwitchCompat and
 * a text view for the time. inflate produces the tree, and bind resolves reminderDescription,
 * timeSwitch and timeText in that order, throwing with the name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class ReminderBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final TextView reminderDescription;
  
  /**
   * Declared as SwitchCompat, so the view with id timeSwitch must be that class or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat timeSwitch;
  
  @NonNull
  public final TextView timeText;
  
  private ReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reminderDescription, @NonNull SwitchCompat timeSwitch,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.reminderDescription = reminderDescription;
    this.timeSwitch = timeSwitch;
    this.timeText = timeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReminderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, and after a break the throw reads this variable. A
      // missing timeText is therefore reported as timeText even though the two earlier views were
      // found.
      id = R.id.reminderDescription;
      TextView reminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (reminderDescription == null) {
        break missingId;
      }

      id = R.id.timeSwitch;
      SwitchCompat timeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitch == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ReminderBinding((RelativeLayout) rootView, reminderDescription,
          timeSwitch, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToContainer) {
    // Never attaches during inflation; attaching is done by the addView below, which requires a
    // non-null container when the flag is true.
    View root = inflater.inflate(R.layout.fragment_reminder, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
