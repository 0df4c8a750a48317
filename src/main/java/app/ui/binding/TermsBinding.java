/*
 * Binds fragment_terms: a RelativeLayout root holding a close control inside a layout, a
 * NestedScrollView, and a set of title, body and credit text views. inflate builds the tree and
 * passes it to bind, which resolves twelve children by ID in a fixed order and returns a holder
 * only if all are present. The first absent ID ends binding with a NullPointerException naming
 * that resource, and later IDs are not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

/**
 * Holds the views of the fragment_terms layout.
 */
public final class TermsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose is typed as View, so any kind of view under btnClose is accepted; a caller can attach
   * click listeners but gets no button-specific methods.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView changesTitle;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final NestedScrollView dialogScrollview;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final TextView lawTitle;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView termsDisclaimerBody2;

  @NonNull
  public final TextView termsDisclaimerBody3;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final TextView appDevelopedBy;

  @NonNull
  public final TextView copyRight;

  private TermsBinding(@NonNull RelativeLayout rootView, @NonNull View btnClose,
      @NonNull TextView changesTitle, @NonNull LinearLayout closeLayout,
      @NonNull NestedScrollView dialogScrollview, @NonNull TextView disclaimerTitle,
      @NonNull TextView lawTitle, @NonNull TextView privacyTitle,
      @NonNull TextView termsDisclaimerBody2, @NonNull TextView termsDisclaimerBody3,
      @NonNull TextView termsTitle, @NonNull TextView appDevelopedBy, @NonNull TextView copyRight) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.changesTitle = changesTitle;
    this.closeLayout = closeLayout;
    this.dialogScrollview = dialogScrollview;
    this.disclaimerTitle = disclaimerTitle;
    this.lawTitle = lawTitle;
    this.privacyTitle = privacyTitle;
    this.termsDisclaimerBody2 = termsDisclaimerBody2;
    this.termsDisclaimerBody3 = termsDisclaimerBody3;
    this.termsTitle = termsTitle;
    this.appDevelopedBy = appDevelopedBy;
    this.copyRight = copyRight;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step so that inflate's return value is the fragment_terms root
    // itself, the view bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      // Each step stores the ID in id before the lookup, so when a break fires, id names the view
      // that failed. For example, if changesTitle is found but closeLayout is not, the message is
      // built from closeLayout's resource name.
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.changesTitle;
      TextView changesTitle = ViewBindings.findChildViewById(rootView, id);
      if (changesTitle == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dialogScrollview;
      NestedScrollView dialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.disclaimerTitle;
      TextView disclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = R.id.lawTitle;
      TextView lawTitle = ViewBindings.findChildViewById(rootView, id);
      if (lawTitle == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.terms_disclamer_body_2;
      TextView termsDisclaimerBody2 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimerBody2 == null) {
        break missingId;
      }

      id = R.id.terms_disclamer_body_3;
      TextView termsDisclaimerBody3 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimerBody3 == null) {
        break missingId;
      }

      id = R.id.termsTitle;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.txtAppDevelopedBy;
      TextView appDevelopedBy = ViewBindings.findChildViewById(rootView, id);
      if (appDevelopedBy == null) {
        break missingId;
      }

      id = R.id.txtCopyRight;
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; since most arguments are
      // TextView, a swap would still compile but bind the wrong views.
      return new TermsBinding((RelativeLayout) rootView, btnClose, changesTitle, closeLayout,
          dialogScrollview, disclaimerTitle, lawTitle, privacyTitle, termsDisclaimerBody2,
          termsDisclaimerBody3, termsTitle, appDevelopedBy, copyRight);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message reads like Missing required view with ID: package:id/closeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
