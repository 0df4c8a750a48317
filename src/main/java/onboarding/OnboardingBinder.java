/*
 * Static setters that write an injected fragment injector and presenter straight into an
 * OnboardingActivity's fields; each call overwrites whatever the field held.
 */
package onboarding;

import androidx.fragment.app.Fragment;

import com.dornevia.arc.ui.onboarding.OnboardingActivity;

import app.inject.DispatchingAndroidInjector;

public final class OnboardingBinder {

	public static void setPages(OnboardingActivity target, DispatchingAndroidInjector<Fragment> onboardingPages) {
		target.fragmentInjector = onboardingPages;
	}

	public static void setPresenter(OnboardingActivity target, OnboardingPresenter presenter) {
		target.presenter = presenter;
	}

}
