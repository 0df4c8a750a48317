/*
 * Wraps the inflated about screen so callers reach its child views through final fields instead of
 * repeated lookups. inflate builds the view tree from fragment_about and hands it to bind. bind
 * resolves each child by id in a fixed order and either constructs the binding or throws with the
 * resource name of the view that failed. The root must be a ScrollView, and that same object is
 * exposed both by getRoot() and by the scrollView field. Once built, an instance only holds
 * references and does no further work.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;

public final class AboutBinding {
  /**
   * Kept private and returned by getRoot(); it is the same ScrollView instance that scrollView
   * holds.
   */
  private final ScrollView rootView;

  public final ScrollView scrollView;

  public final ImageView icFactory;

  public final TextView ifuLink;

  public final TextView txtManufacturingYear;

  public final TextView txtAppName;

  public final TextView txtAppVersion;

  public final TextView txtLicences;

  public final TextView txtListed;

  public final TextView txtManufAddress;

  public final TextView txtPairId;

  public final TextView txtTerms;

  public final TextView txtUDI;

  public final TextView txtWeb;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null in
   * practice.
   */
  private AboutBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull ImageView icFactory, @NonNull TextView ifuLink,
      @NonNull TextView txtManufacturingYear, @NonNull TextView txtAppName,
      @NonNull TextView txtAppVersion, @NonNull TextView txtLicences, @NonNull TextView txtListed,
      @NonNull TextView txtManufAddress, @NonNull TextView txtPairId, @NonNull TextView txtTerms,
      @NonNull TextView txtUDI, @NonNull TextView txtWeb) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.icFactory = icFactory;
    this.ifuLink = ifuLink;
    this.txtManufacturingYear = txtManufacturingYear;
    this.txtAppName = txtAppName;
    this.txtAppVersion = txtAppVersion;
    this.txtLicences = txtLicences;
    this.txtListed = txtListed;
    this.txtManufAddress = txtManufAddress;
    this.txtPairId = txtPairId;
    this.txtTerms = txtTerms;
    this.txtUDI = txtUDI;
    this.txtWeb = txtWeb;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added to it; adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException rather than with the missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      // Each step assigns id before it searches, so when a break leaves the block, id still holds
      // the view that was not found. For example, if ifu_link is absent, ic_factory succeeds, id
      // becomes R.id.ifu_link, and the exception names that id.
      id = R.id.ic_factory;
      ImageView icFactory = ViewBindings.findChildViewById(rootView, id);
      if (icFactory == null) {
        break missingId;
      }

      id = R.id.ifu_link;
      TextView ifuLink = ViewBindings.findChildViewById(rootView, id);
      if (ifuLink == null) {
        break missingId;
      }

      id = R.id.txt_appManufacturingYear;
      TextView txtManufacturingYear = ViewBindings.findChildViewById(rootView, id);
      if (txtManufacturingYear == null) {
        break missingId;
      }

      id = R.id.txt_appName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_appVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_licences;
      TextView txtLicences = ViewBindings.findChildViewById(rootView, id);
      if (txtLicences == null) {
        break missingId;
      }

      id = R.id.txtListed;
      TextView txtListed = ViewBindings.findChildViewById(rootView, id);
      if (txtListed == null) {
        break missingId;
      }

      id = R.id.txtManifacturerAddress;
      TextView txtManufAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtManufAddress == null) {
        break missingId;
      }

      id = R.id.txt_pair_id;
      TextView txtPairId = ViewBindings.findChildViewById(rootView, id);
      if (txtPairId == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txt_UDI;
      TextView txtUDI = ViewBindings.findChildViewById(rootView, id);
      if (txtUDI == null) {
        break missingId;
      }

      id = R.id.txtWeb;
      TextView txtWeb = ViewBindings.findChildViewById(rootView, id);
      if (txtWeb == null) {
        break missingId;
      }

      return new AboutBinding((ScrollView) rootView, scrollView, icFactory, ifuLink,
          txtManufacturingYear, txtAppName, txtAppVersion, txtLicences, txtListed, txtManufAddress,
          txtPairId, txtTerms, txtUDI, txtWeb);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
