/*
 * Wraps a RelativeLayout root holding a no button, a yes button and a text view. bind resolves
 * them in a fixed order (btnNo, btnYes, txtBeeping) and stops at the first one not found, so the
 * exception names only the earliest missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of a layout with a beeping question and yes/no buttons.
 */
public final class BeepingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  @NonNull
  public final TextView beepingText;

  private BeepingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView beepingText) {
    this.rootView = rootView;
    this.noButton = btnNo;
    this.yesButton = btnYes;
    this.beepingText = beepingText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeepingBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the ID that failed. For
    // example, with btnNo present and btnYes absent, the message ends with the resource name of
    // btnYes.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtBeeping;
      TextView beepingText = ViewBindings.findChildViewById(rootView, id);
      if (beepingText == null) {
        break missingId;
      }

      // The holder is only built after all three lookups succeed, so its public fields are never
      // null.
      return new BeepingBinding((RelativeLayout) rootView, btnNo, btnYes, beepingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
