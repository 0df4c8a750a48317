package com.dornevia.arc.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.dornevia.arc.service.KillAppWatchDogService;
import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoActivity;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;
import com.dornevia.arc.ui.qr.QrScannerActivity;
import com.dornevia.arc.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.analytics2.AnalyticsEvent;
import app.di.AppModule;
import app.onboarding.qr.QrOnboardingFragment;
import app.pairing.PairFragment;
import app.qrcode.QrCodeData;
import app.storage.AppPreferences;
import app.terms.TermsDetailFragment;
import app.terms.TermsFragment;
import help.HelpFragment;
import summary.SummaryFragment;

/** The onboarding as Get started opens it, page by page, with the graph's presenters. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private final ArcApplication app = (ArcApplication) RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppModule().provideAppPrefHelper(app, new AppModule().provideGson());
    private OnboardingActivity activity;
    private ViewPager pager;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        pager = activity.findViewById(R.id.onboardingViewPager);
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint() && f.getView() != null && f.getView().getParent() == pager)
                .findFirst().orElseThrow(AssertionError::new);
    }

    private View click(int id) {
        View view = page().requireView().findViewById(id);
        view.performClick();
        idle(0);
        return view;
    }

    private Fragment overlay() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private List<Class<?>> pages() {
        return pagesOf(activity);
    }

    private static List<Class<?>> pagesOf(OnboardingActivity activity) {
        ViewPager pager = activity.findViewById(R.id.onboardingViewPager);
        return java.util.stream.IntStream.range(0, pager.getAdapter().getCount())
                .mapToObj(i -> ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getClass())
                .collect(Collectors.toList());
    }

    private static Device device(Side side, ShellStyle shell, PowerSource power) {
        return new Device(side, shell, power, Locale.UK, false, "", null);
    }

    private static HearingAidSettings set(ShellStyle shell, PowerSource power) {
        return new HearingAidSettings(device(Side.LEFT, shell, power), device(Side.RIGHT, shell, power),
                Collections.emptyList());
    }

    /** Accepts the terms and scans the set, with the result the scanner hands back. */
    private void scan(HearingAidSettings set) {
        click(R.id.btnAccept);
        click(R.id.startScan);
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_code_data", new QrCodeData(set)));
        idle(0);
    }

    private void skipQr() {
        click(R.id.btnAccept);
        click(R.id.scanSkip);
    }

    @Test
    public void termsLinkOpensTheTermsAndAcceptMovesToTheQrPage() {
        assertTrue(page() instanceof TermsFragment);
        assertTrue(page().requireView().findViewById(R.id.btnAccept).isEnabled());
        TextView text = page().requireView().findViewById(R.id.txtTermsClickable);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        idle(0);
        assertTrue(overlay() instanceof TermsDetailFragment);
        activity.onBackPressed();
        idle(0);
        assertNull(overlay());

        click(R.id.btnAccept);

        assertTrue(page() instanceof QrOnboardingFragment);
        assertEquals(1, prefs.getStep());
    }
}
