/*
 * Pager adapter serving a fixed list of five onboarding pages: a terms page, a QR page and three
 * OnboardingFragment instances. The fragments are created once along with the adapter and handed
 * out by position.
 */
package onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.onboarding.qr.QrOnboardingFragment;
import app.terms.TermsFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import base.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

	/** List of fragments used for onboarding */
	private final ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(new Fragment[]{
			new TermsFragment(),
			new QrOnboardingFragment(),
			new OnboardingFragment(),
			new OnboardingFragment(),
			new OnboardingFragment()
	});

	public OnboardingPagerAdapter(FragmentActivity activity) {
		// BEHAVIOR_SET_USER_VISIBLE_HINT makes pages receive setUserVisibleHint callbacks instead
		// of offscreen pages being capped at STARTED.
		super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
		Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
	}

	@Override public int getCount() {
		return fragments.size();
	}

	/**
	 * Positions outside 0..4 throw IndexOutOfBoundsException from the list.
	 */
	@Override public Fragment getItem(int position) {
		return fragments.get(position);
	}

	public static class OnboardingFragment extends BaseFragment2 {
	}

	/**
	 * Getter for Fragments
	 */
	public final ArrayList<Fragment> getFragments() {
		return fragments;
	}

}
