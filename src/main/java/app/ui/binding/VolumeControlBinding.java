/*
 * Binds the volume control layout: a LinearLayout root with three Lottie animations and ten
 * RelativeLayouts grouped by mute, volume down and volume up. bind looks up twelve children by id,
 * stops at the first one missing and throws a NullPointerException naming it; the root itself
 * fills layoutContainer. No inflate method is shown, so bind receives a view that already exists,
 * such as the included block that ProgramListBinding passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class VolumeControlBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lottie animation found by id animationMute; bind does not start or configure it.
   */
  @NonNull
  public final LottieAnimationView animationMute;

  @NonNull
  public final LottieAnimationView animationVolumeDown;

  @NonNull
  public final LottieAnimationView animationVolumeUp;

  /**
   * Typed RelativeLayout, so the view with this id must be a RelativeLayout or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout imgMute;

  @NonNull
  public final RelativeLayout imgVolumeDown;

  @NonNull
  public final RelativeLayout imgVolumeUp;

  /**
   * Always the same object as rootView, cast from the root in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutMute;

  @NonNull
  public final RelativeLayout layoutVolumeDown;

  @NonNull
  public final RelativeLayout layoutVolumeUp;

  /**
   * Found by id muteParent in bind; the same holds for volumeDownParent and volumeUpParent.
   */
  @NonNull
  public final RelativeLayout muteParent;

  @NonNull
  public final RelativeLayout volumeDownParent;

  @NonNull
  public final RelativeLayout volumeUpParent;

  /**
   * Private; bind passes the root cast to LinearLayout twice, once as rootView and once as
   * layoutContainer.
   */
  private VolumeControlBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationMute,
      @NonNull LottieAnimationView animationVolumeDown,
      @NonNull LottieAnimationView animationVolumeUp, @NonNull RelativeLayout imgMute,
      @NonNull RelativeLayout imgVolumeDown, @NonNull RelativeLayout imgVolumeUp,
      @NonNull LinearLayout layoutContainer, @NonNull RelativeLayout layoutMute,
      @NonNull RelativeLayout layoutVolumeDown, @NonNull RelativeLayout layoutVolumeUp,
      @NonNull RelativeLayout muteParent, @NonNull RelativeLayout volumeDownParent,
      @NonNull RelativeLayout volumeUpParent) {
    this.rootView = rootView;
    this.animationMute = animationMute;
    this.animationVolumeDown = animationVolumeDown;
    this.animationVolumeUp = animationVolumeUp;
    this.imgMute = imgMute;
    this.imgVolumeDown = imgVolumeDown;
    this.imgVolumeUp = imgVolumeUp;
    this.layoutContainer = layoutContainer;
    this.layoutMute = layoutMute;
    this.layoutVolumeDown = layoutVolumeDown;
    this.layoutVolumeUp = layoutVolumeUp;
    this.muteParent = muteParent;
    this.volumeDownParent = volumeDownParent;
    this.volumeUpParent = volumeUpParent;
  }

  @NonNull
  public static VolumeControlBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order; id is reassigned before each, so when animationVolumeUp
    // is absent after the first two succeed, id is R.id.animationVolumeUp and later views are
    // never searched.
    missingId: {
      id = R.id.animationMute;
      LottieAnimationView animationMute = ViewBindings.findChildViewById(rootView, id);
      if (animationMute == null) {
        break missingId;
      }

      id = R.id.animationVolumeDown;
      LottieAnimationView animationVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (animationVolumeDown == null) {
        break missingId;
      }

      id = R.id.animationVolumeUp;
      LottieAnimationView animationVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (animationVolumeUp == null) {
        break missingId;
      }

      id = R.id.imgMute;
      RelativeLayout imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.imgVolumeDown;
      RelativeLayout imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeDown == null) {
        break missingId;
      }

      id = R.id.imgVolumeUp;
      RelativeLayout imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeUp == null) {
        break missingId;
      }

      // The root view doubles as the layout container.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutMute;
      RelativeLayout layoutMute = ViewBindings.findChildViewById(rootView, id);
      if (layoutMute == null) {
        break missingId;
      }

      id = R.id.layoutVolumeDown;
      RelativeLayout layoutVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolumeDown == null) {
        break missingId;
      }

      id = R.id.layoutVolumeUp;
      RelativeLayout layoutVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolumeUp == null) {
        break missingId;
      }

      id = R.id.muteParent;
      RelativeLayout muteParent = ViewBindings.findChildViewById(rootView, id);
      if (muteParent == null) {
        break missingId;
      }

      id = R.id.volumeDownParent;
      RelativeLayout volumeDownParent = ViewBindings.findChildViewById(rootView, id);
      if (volumeDownParent == null) {
        break missingId;
      }

      id = R.id.volumeUpParent;
      RelativeLayout volumeUpParent = ViewBindings.findChildViewById(rootView, id);
      if (volumeUpParent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new VolumeControlBinding((LinearLayout) rootView, animationMute, animationVolumeDown,
          animationVolumeUp, imgMute, imgVolumeDown, imgVolumeUp, layoutContainer, layoutMute,
          layoutVolumeDown, layoutVolumeUp, muteParent, volumeDownParent, volumeUpParent);
    }
    // id is always one of the twelve looked-up ids here, never the root, since the root is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
