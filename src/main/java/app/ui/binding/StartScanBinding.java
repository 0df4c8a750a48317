/*
 * Binds fragment_start_scan: a RelativeLayout root with two images, a ConstraintLayout, a skip
 * text, a start button, two more text views and the nested pairing help section. inflate creates
 * the tree and passes it to bind. bind checks the nested section first, then the remaining views
 * in order, and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of the fragment_start_scan layout.
 */
public final class StartScanBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PairHelpBinding helpLayout;

  @NonNull
  public final ImageView paperImage;

  @NonNull
  public final ConstraintLayout phoneConstraint;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView scanSkip;

  @NonNull
  public final Button startScan;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private StartScanBinding(@NonNull RelativeLayout rootView, @NonNull PairHelpBinding helpLayout,
      @NonNull ImageView paperImage, @NonNull ConstraintLayout phoneConstraint,
      @NonNull ImageView phoneImage, @NonNull TextView scanSkip, @NonNull Button startScan,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.helpLayout = helpLayout;
    this.paperImage = paperImage;
    this.phoneConstraint = phoneConstraint;
    this.phoneImage = phoneImage;
    this.scanSkip = scanSkip;
    this.startScan = startScan;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that match it. Attaching is
    // done separately so that the return value is the inflated root, which bind requires to be a
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_start_scan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helpLayout;
      // The help section is found as a plain View because PairHelpBinding.bind checks its type by
      // casting it to RelativeLayout.
      View helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }
      // If this nested bind throws, no later lookup runs, so an absent paperImage goes unreported
      // until the help section is complete.
      PairHelpBinding binding_helpLayout = PairHelpBinding.bind(helpLayout);

      id = R.id.paperImage;
      ImageView paperImage = ViewBindings.findChildViewById(rootView, id);
      if (paperImage == null) {
        break missingId;
      }

      id = R.id.phoneConstraint;
      ConstraintLayout phoneConstraint = ViewBindings.findChildViewById(rootView, id);
      if (phoneConstraint == null) {
        break missingId;
      }

      id = R.id.phoneImage;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.scanSkip;
      TextView scanSkip = ViewBindings.findChildViewById(rootView, id);
      if (scanSkip == null) {
        break missingId;
      }

      id = R.id.startScan;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // another kind under startScan throws ClassCastException here rather than failing the null
      // check.
      Button startScan = ViewBindings.findChildViewById(rootView, id);
      if (startScan == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Nothing is constructed until every lookup has succeeded, so no partly filled holder
      // exists.
      return new StartScanBinding((RelativeLayout) rootView, binding_helpLayout, paperImage,
          phoneConstraint, phoneImage, scanSkip, startScan, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
