package onboarding;

import app.analytics2.AnalyticsEvent;
import app.storage.AppPreferences;
import app.ui.ProgramExtensionsKt;

import com.dornevia.arc.data.model.HearingAidSettings;

import mvp.BasePresenter;
import app.resources.ResourceManager;

import app.engine.ArcEngine;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the onboarding step and keeps it in step with the step stored in preferences.
 */
public class OnboardingPresenter extends BasePresenter<OnboardingView>  {

	/** Simple name of this class */
	private final String tag;
	/** Currently selected step */
	private int currentStep;
	/** Currently selected device set */
	private HearingAidSettings selectedDeviceSet;

	public OnboardingPresenter(ArcEngine arcEng, AppPreferences prefHelper, ResourceManager resourceManager) {
		super(arcEng, prefHelper, resourceManager);

		Intrinsics.checkNotNullParameter(arcEng, "arcEng");
		Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
		Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
		this.tag = OnboardingPresenter.class.getSimpleName();
	}

	/**
	 * Attach presenter to the OnboardingView
	 */
	public void attachView(OnboardingView inboundView) {
		Intrinsics.checkNotNullParameter(inboundView, "inboundView");
		// The view is attached before start() runs and before showProgress() is sent through
		// getView().
		super.attachView(inboundView);

		start();
		getView().showProgress();
	}

	/**
	 * Stores the result as current step and updates the view: result 0 finishes, any other shows the back control
	 */
	public void handleResult(int result) {

		// The step is stored and persisted before the view reacts, including step 0, which then
		// finishes.
		setCurrentStep(result);
		switch (result) {
			case 0: {
				getView().finish();
				break;
			}
			case 4:
			case 22: {
				// Steps 4 and 22 send hidden and then visible, so the view ends with the back
				// control shown.
				getView().setBackVisible(false);
				getView().setBackVisible(true);
				break;
			}
			default: {
				getView().setBackVisible(true);
			}
		}
	}

	public void resetStep() {
		setCurrentStep(getPrefHelper().getStep());
		Integer pairId=getPrefHelper().getPairId();
		// A null pair id counts as not zero, so it is also reset to 0.
		boolean pairIdNotZero=pairId==null||pairId!=0;
		// Steps 3 and 4 keep the stored pair id; every other step clears it.
		if (pairIdNotZero && currentStep != 4 && currentStep != 3) {
			getPrefHelper().setPairId(0);
		}
	}

	/**
	 * Device set selection listener
	 */
	public void onDeviceSetSelected(HearingAidSettings deviceSet) {
		Intrinsics.checkNotNullParameter(deviceSet, "deviceSet");

		// Save selected device set
		selectedDeviceSet = deviceSet;

		// Micro CIC devices go straight to the paired-device view; all others show the device set.
		if (ProgramExtensionsKt.isMicroCicDevice(deviceSet)) {
			getView().showPairedDevice(deviceSet);
		} else {
			getView().showDeviceSet(deviceSet);
		}

	}

	public final void setCurrentStep(int value) {
		currentStep = value;
		// Preferences are written only when the stored step differs, so repeating the same step
		// writes nothing.
		if (getPrefHelper().getStep() != currentStep) {
			getPrefHelper().setStep(value);
		}
	}

	/**
	 * Shows the help page for the current screen
	 */
	public void showHelpForScreen() {
		String currentScreen = null;
		// The help target comes from AnalyticsEvent.currentScreen, not from currentStep; a null
		// value throws NullPointerException in this String switch.
		String screenName = AnalyticsEvent.currentScreen;
		switch (screenName) {
			case "restart": {
				currentScreen = "help_restart";
				break;
			}

			case "qr_start": {
				currentScreen = "help_qr_start";
				break;
			}

			case "pair_with_slider":
			case "pair_without_slider":
			case "pair_successful":
			case "pair_did_you_hear":
			{
				currentScreen = "help_pair";
				break;
			}

			default: {
				break;
			}
		}
		// Screens without a help page, such as welcome or disclaimer, show nothing.
		if (currentScreen != null) {
			getView().showHelp(currentScreen);
		}
	}

	/**
	 * Shows the screen belonging to the given step
	 */
	public void showScreenForStep(int step) {
		// Steps 2, 21 and 22 all show restart; unknown steps show no screen.
		switch (step) {
			case 4: {
				getView().showScreen("welcome");
				break;
			}
			case 3: {
				getView().showScreen("pair_without_slider");
				break;
			}
			case 2:
			case 21:
			case 22: {
				getView().showScreen("restart");
				break;
			}
			case 1: {
				getView().showScreen("qr_start");
				break;
			}
			case 0: {
				getView().showScreen("disclaimer");
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * Simple pass-on to the view
	 */
	public void next() {
		getView().next();
	}


}
