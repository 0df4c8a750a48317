/*
 * View contract that the onboarding presenter drives: finishing, paging, back-button visibility,
 * progress, device display, help and named screens.
 */
package onboarding;

import com.dornevia.arc.data.model.HearingAidSettings;

import mvp.MvpView;

public interface OnboardingView extends MvpView {

	void finish();

	void next();

	void setBackVisible(boolean isVisible);

	void showProgress();

	void showPairedDevice(HearingAidSettings deviceSet);

	void showDeviceSet(HearingAidSettings deviceSet);

	void showHelp(String screenId);

	void showScreen(String screen);

	public static final class DefaultImpls {

		/**
		 * Calls {@link OnboardingView#setBackVisible(boolean)}, using true when bit 1 of the mask is set
		 */
		public static void setBackVisibleWithDefault(OnboardingView view, boolean visible, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: previous");
			}
			// Bit 1 of the mask marks an omitted argument, so mask 1 always passes true and mask 0
			// passes visible; a non-null marker is rejected before this.
			view.setBackVisible((mask & 1) != 0 ? true : visible);
		}

	}

}
