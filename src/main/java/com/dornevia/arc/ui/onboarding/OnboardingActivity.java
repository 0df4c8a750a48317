/*
 * Hosts the onboarding flow as a ViewPager of fragments whose pages and position the
 * OnboardingPresenter drives through OnboardingView callbacks. showProgress installs an empty
 * adapter, and showDeviceSet or showPairedDevice fill it with pages for one device, or for a right
 * and a left device. Moving forward goes through next and goToPage, which pass the new page's step
 * count to the presenter. On counted pages, back is handed to the presenter. Screen names for
 * analytics are tracked in the shared AnalyticsEvent.currentScreen value.
 */
package com.dornevia.arc.ui.onboarding;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;

import app.analytics2.AnalyticsEvent;
import base.BaseActivity;
import kotlin.collections.CollectionsKt;
import app.ui.binding.OnBoardingBinding;
import app.inject.AndroidInjector;
import app.inject.DispatchingAndroidInjector;
import app.inject.HasSupportFragmentInjector;
import logging.Logger;
import onboarding.OnboardingPagerAdapter;
import onboarding.OnboardingPresenter;
import onboarding.OnboardingView;
import onboarding.PageCountProvider;
import app.pairing.PairFragment;
import app.onboarding.qr.QrOnboardingFragment;
import summary.SummaryFragment;
import app.terms.TermsFragment;
import app.ui.ObjectUtilsKt;

import java.util.List;
import java.util.Objects;

public final class OnboardingActivity extends BaseActivity implements
        HasSupportFragmentInjector, OnboardingView {

    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public OnboardingPresenter presenter;

    private OnBoardingBinding binding;
    /**
     * Assigned only in showProgress, yet setFragments, updateCurrentPage, onBackPressed and
     * onKeyDown all read it, so showProgress must run before any of them.
     */
    private OnboardingPagerAdapter onboardingAdapter;

    /**
     * Swaps the page list but keeps the current index: it reattaches the adapter so the pager
     * rebuilds its pages, then restores the saved index. If page 2 was showing when a seven-page
     * list arrives, page 2 of the new list is shown.
     */
    private void setFragments(List<? extends Fragment> fragments) {
        int currentPage = binding.onboardingViewPager.getCurrentItem();
        onboardingAdapter.getFragments().clear();
        onboardingAdapter.getFragments().addAll(fragments);
        binding.onboardingViewPager.setAdapter(onboardingAdapter);
        binding.onboardingViewPager.setCurrentItem(currentPage);
        onboardingAdapter.notifyDataSetChanged();
    }

    /**
     * When syncStep is true and the current page is a PageCountProvider, its page count becomes
     * the presenter's current step and also picks the screen to show; other pages leave the step
     * unchanged.
     */
    private void updateCurrentPage(boolean syncStep) {
        Fragment fragment = onboardingAdapter.getFragments().get(binding.onboardingViewPager.getCurrentItem());
        if (syncStep && fragment instanceof PageCountProvider) {
            getPresenter().setCurrentStep(((PageCountProvider) fragment).getPageCount());
            getPresenter().showScreenForStep(((PageCountProvider) fragment).getPageCount());
        }
    }

    /**
     * Re-enables back before jumping, without animation, so back is allowed again on the new page.
     */
    private void goToPage(int page) {
        hideKeyboard();

        enableNavigation();
        binding.onboardingViewPager.setCurrentItem(page, false);
        updateCurrentPage(true);
    }

    // Presenter callbacks (OnboardingView)
    @Override public void showDeviceSet(HearingAidSettings device) {
        // Five pages for a single device; the restart page gets -1 where the paired list passes 21
        // or 22.
        setFragments(CollectionsKt.listOf(
                new TermsFragment(),
                new QrOnboardingFragment(),
                // the third argument takes its default value
                RestartVideoFragment.Companion.create(device.getMaster(), false, -1),
                PairFragment.Companion.newInstance(device.getMaster(), false),
                new SummaryFragment()));
    }

    @Override public void showProgress() {
        onboardingAdapter = new OnboardingPagerAdapter(this);
        binding.onboardingViewPager.setAdapter(onboardingAdapter);
        binding.navigationProgressView.attachViewPager(binding.onboardingViewPager, true);
    }

    /**
     * Seven pages, with restart and pair pages for the right device and then for the left.
     * requireNonNull throws NullPointerException if either side is missing.
     */
    @Override public void showPairedDevice(HearingAidSettings device) {
        setFragments(CollectionsKt.listOf(
                new TermsFragment(),
                new QrOnboardingFragment(),
                RestartVideoFragment.Companion.create(Objects.requireNonNull(device.getRight()), true, 21),
                PairFragment.Companion.newInstance(device.getRight(), true),
                RestartVideoFragment.Companion.create(Objects.requireNonNull(device.getLeft()), true, 22),
                PairFragment.Companion.newInstance(device.getLeft(), true),
                new SummaryFragment()));
    }

    @Override public void showHelp(String helpScreen) {
        // Logs a move from the help screen back to the current screen without changing
        // currentScreen.
        AnalyticsEvent.forNavigation(helpScreen, AnalyticsEvent.currentScreen, getScreenStartTime()).send();
        AnalyticsEvent.forScreenPath(AnalyticsEvent.currentScreen).send();
    }

    @Override public void showScreen(String screen) {
        // Logs the move away from the old screen with the time spent on the step, then records the
        // new screen so the next transition starts from it.
        AnalyticsEvent.forNavigation(AnalyticsEvent.currentScreen, screen, getTimeOnStep()).send();
        AnalyticsEvent.currentScreen = screen;
        AnalyticsEvent.forScreenPath(screen).send();
    }

    @Override
    public void onBackPressed() {
        Logger.debug(ObjectUtilsKt.getSimpleClassName(this), "onBackPressed()");

        // a fragment in the container is shown on top of the pager
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            // Pops the fragment in the container first, then fades the progress view back in and
            // lets the presenter handle help for the screen.
            super.onBackPressed();

            setProgressVisible(true);

            getPresenter().showHelpForScreen();

            return;
        }

        // disableNavigation clears this flag, and back stays blocked until goToPage or
        // enableNavigation sets it again.
        if (!isBackAllowed()) {
            return;
        }

        AnalyticsEvent.FACTORY.forScreenView(AnalyticsEvent.currentScreen).send();

        // Reads the page under the current index, so the adapter must already hold fragments.
        Fragment fragment = onboardingAdapter.getFragments().get(binding.onboardingViewPager.getCurrentItem());
        // On a counted page, the presenter moves back by the page's step. Other pages fall
        // through to the default back behaviour.
        if (fragment instanceof PageCountProvider) {
            getPresenter().handleResult(((PageCountProvider) fragment).getPageCount());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OnBoardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayShowTitleEnabled(false);
        }

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Comes after the binding is set, because presenter callbacks such as showProgress use it.
        getPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's step as the activity goes away, just as the watchdog service does
        // when the task is removed.
        getPresenter().resetStep();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Makes the volume keys adjust the media stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Fragment fragment = onboardingAdapter.getFragments().get(binding.onboardingViewPager.getCurrentItem());
        if (fragment instanceof PairFragment) {
            PairFragment pairFragment = (PairFragment) fragment;
            // While the pair page shows its slider, volume down attaches the seek bar and volume
            // up detaches it. In both cases the key is still passed to super.
            if (pairFragment.isSliderVisible()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_DOWN: pairFragment.attachSeekBar(); break;
                    case KeyEvent.KEYCODE_VOLUME_UP:   pairFragment.detachSeekBar(); break;
                    default:   break;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // Presenter callbacks (OnboardingView)
    @Override
    public void setBackVisible(boolean backVisible) {
        // Moves the pager back one page with animation; the flag decides whether the presenter's
        // step is synced to that page.
        binding.onboardingViewPager.setCurrentItem(binding.onboardingViewPager.getCurrentItem() - 1, true);
        updateCurrentPage(backVisible);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public final void disableNavigation() { backAllowed = false; }

    public final void enableNavigation() { backAllowed = true; }

    public final void setProgressVisible(boolean visible) {
        // Fades over 250 ms to fully shown or fully hidden; at alpha 0 the view still keeps its
        // layout space.
        float alpha = visible ? 1.f : 0.f;
        binding.navigationProgressView.animate().alpha(alpha).setDuration(250);
    }

    /**
     * Advances one page through goToPage, which also re-enables back and syncs the step.
     */
    @Override
    public void next() { goToPage(binding.onboardingViewPager.getCurrentItem() + 1); }

    // HasSupportFragmentInjector callbacks
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() { return getFragmentInjector(); }

    // simple getters
    public final DispatchingAndroidInjector<Fragment> getFragmentInjector() { return fragmentInjector; }
    public final OnboardingPresenter getPresenter() { return presenter; }

}
