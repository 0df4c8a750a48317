/*
 * Binds the pairing screen: a ProgressButton, a title, and four included sections that are each
 * wrapped in their own binding class. bind finds each included root by id, passes it straight to
 * the matching nested bind, and throws naming the first id missing at this level. inflate builds
 * fragment_pairing and delegates to bind. Each nested binding is built as soon as its root is
 * found, before later ids are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornevia.arc.R;
import com.dornevia.widexui.ProgressButton;

public final class PairingBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final ProgressButton btnPair;
  
  /**
   * Field names do not all follow the ids: hearBeepLayout comes from layoutHearBeep,
   * signalStrengthLayout from layoutSignalStrength, and pairTitle from txtPairTitle.
   */
  @NonNull
  public final PairHelpBinding helpLayout;
  
  @NonNull
  public final AnimationBinding layoutCheckmark;
  
  @NonNull
  public final BeepingBinding hearBeepLayout;
  
  @NonNull
  public final VolumeBinding signalStrengthLayout;
  
  @NonNull
  public final TextView pairTitle;
  
  private PairingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressButton btnPair,
                         @NonNull PairHelpBinding helpLayout,
                         @NonNull AnimationBinding layoutCheckmark,
                         @NonNull BeepingBinding layoutHearBeep,
                         @NonNull VolumeBinding layoutSignalStrength,
                         @NonNull TextView txtPairTitle) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.helpLayout = helpLayout;
    this.layoutCheckmark = layoutCheckmark;
    this.hearBeepLayout = layoutHearBeep;
    this.signalStrengthLayout = layoutSignalStrength;
    this.pairTitle = txtPairTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PairingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnPair;
      ProgressButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      // Included layouts are fetched as plain Views so that each nested binding can check its own
      // children.
      id = R.id.helpLayout;
      View helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }
      // A missing child inside the help section makes PairHelpBinding.bind throw with its own id,
      // before layoutCheckmark is even looked up.
      PairHelpBinding binding_helpLayout = PairHelpBinding.bind(helpLayout);

      id = R.id.layoutCheckmark;
      View layoutCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckmark == null) {
        break missingId;
      }
      AnimationBinding binding_layoutCheckmark = AnimationBinding.bind(layoutCheckmark);

      id = R.id.layoutHearBeep;
      View layoutHearBeep = ViewBindings.findChildViewById(rootView, id);
      if (layoutHearBeep == null) {
        break missingId;
      }
      BeepingBinding binding_layoutHearBeep = BeepingBinding.bind(layoutHearBeep);

      id = R.id.layoutSignalStrength;
      View layoutSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignalStrength == null) {
        break missingId;
      }
      VolumeBinding binding_layoutSignalStrength = VolumeBinding.bind(layoutSignalStrength);

      // The title is checked last, so its absence is reported only if all four included sections
      // bound without error.
      id = R.id.txtPairTitle;
      TextView txtPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPairTitle == null) {
        break missingId;
      }

      return new PairingBinding((RelativeLayout) rootView, btnPair, binding_helpLayout, binding_layoutCheckmark, binding_layoutHearBeep, binding_layoutSignalStrength, txtPairTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PairingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
    // Inflated detached; the addView below attaches it on request and fails if container is null.
    View root = inflater.inflate(R.layout.fragment_pairing, container, false);
    if(attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }
}
