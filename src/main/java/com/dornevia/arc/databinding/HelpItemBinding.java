/*
 * Binds the views of the help_item layout. inflate inflates the layout without attaching it, adds
 * the result to the parent when asked, and hands the root to bind. bind looks up the arrow,
 * caption, content holder and text by id and wraps them, with the root cast to FrameLayout. The
 * first view it cannot find makes it throw, naming that view's resource.
 */
package com.dornevia.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Binding for help_item: one help bubble, its arrow and its text and caption.
 */
public final class HelpItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView helpArrow;

  @NonNull
  public final TextView helpCaption;

  @NonNull
  public final LinearLayout helpContentHolder;

  @NonNull
  public final TextView helpText;

  private HelpItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView helpArrow,
      @NonNull TextView helpCaption, @NonNull LinearLayout helpContentHolder,
      @NonNull TextView helpText) {
    this.rootView = rootView;
    this.helpArrow = helpArrow;
    this.helpCaption = helpCaption;
    this.helpContentHolder = helpContentHolder;
    this.helpText = helpText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent, so bind gets the help_item root; the parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.helpArrow;
      ImageView helpArrow = ViewBindings.findChildViewById(rootView, id);
      if (helpArrow == null) {
        break missingId;
      }
      id = R.id.helpCaption;
      TextView helpCaption = ViewBindings.findChildViewById(rootView, id);
      if (helpCaption == null) {
        break missingId;
      }
      id = R.id.helpContentHolder;
      LinearLayout helpContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (helpContentHolder == null) {
        break missingId;
      }
      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }
      // bind needs the root to be a FrameLayout; a root of any other type fails this cast with a
      // ClassCastException.
      return new HelpItemBinding((FrameLayout) rootView, helpArrow, helpCaption, helpContentHolder,
          helpText);
    }
    // getResourceName turns the numeric id into its full name, e.g. package:id/helpText, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
