/*
 * Binds the QR scanner screen layout: a ConstraintLayout root with a Lottie check-mark animation,
 * a placeholder view, a QR image, the scanner view, a success panel and a toolbar. inflate creates
 * the layout and forwards the root to bind, which resolves each child by id and throws on the
 * first missing one. The root is exposed both through getRootView and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.arc.R;
import com.dornevia.arc.ui.qr.QrCodeScannerView;

import androidx.viewbinding.ViewBindings;

public final class QrScannerBinding {
  /**
   * Root view of the bound layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LottieAnimationView resolved by id checkMarkAnimationView.
   */
  @NonNull
  public final LottieAnimationView checkMarkAnimationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View holePlaceholder;

  @NonNull
  public final AppCompatImageView qrImage;

  /**
   * Custom scanner view; bind only finds it and sets no camera or callbacks.
   */
  @NonNull
  public final QrCodeScannerView scannerView;

  /**
   * LinearLayout holding the success state, found by id successView.
   */
  @NonNull
  public final LinearLayout successView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the caller, passing the same root object for rootView and contentLayout.
   */
  private QrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView checkMarkAnimationView,
      @NonNull ConstraintLayout contentLayout, @NonNull View holePlaceholder,
      @NonNull AppCompatImageView qrImage, @NonNull QrCodeScannerView scannerView,
      @NonNull LinearLayout successView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkMarkAnimationView = checkMarkAnimationView;
    this.contentLayout = contentLayout;
    this.holePlaceholder = holePlaceholder;
    this.qrImage = qrImage;
    this.scannerView = scannerView;
    this.successView = successView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater; addView handles attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is check mark, placeholder, QR image, scanner, success view, toolbar; each
    // sets id first so a break reports the view that failed.
    missingId: {
      id = R.id.checkMarkAnimationView;
      LottieAnimationView checkMarkAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkAnimationView == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.holePlaceholder;
      View holePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (holePlaceholder == null) {
        break missingId;
      }

      id = R.id.qrImage;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.scannerView;
      // Found only by id; if the view with that id is a different type, the assignment to
      // QrCodeScannerView throws ClassCastException.
      QrCodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast once more for rootView; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new QrScannerBinding((ConstraintLayout) rootView, checkMarkAnimationView,
          contentLayout, holePlaceholder, qrImage, scannerView, successView, toolbar);
    }
    // Turns the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
