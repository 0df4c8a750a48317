/*
 * Drives the onboarding flow end to end under Robolectric. Each test starts on the Get started
 * screen, follows the intent its button fires into OnboardingActivity, and walks the ViewPager by
 * clicking views on the current page, feeding back scanner results and advancing the paused main
 * looper so delayed animations and timers fire. Helpers read the current page from the pager's
 * adapter and the covering fragment from the container. They also read the step, QR session flag
 * and pair id from an AppPreferences built over the same application, so each assertion can check
 * both what is shown and what is stored.
 */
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
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.dornevia.arc.service.KillAppWatchDogService;
import com.dornevia.arc.ui.get_started.GetStartedActivity;
import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoActivity;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;
import com.dornevia.arc.ui.qr.QrScannerActivity;
import com.dornevia.arc.ui.splash.SplashActivity;
import com.google.gson.Gson;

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
import java.util.stream.IntStream;

import app.analytics2.AnalyticsEvent;
import app.di.AppModule;
import app.onboarding.qr.QrOnboardingFragment;
import app.pairing.PairFragment;
import app.qrcode.QrCodeData;
import app.storage.AppPreferences;
import app.storage.DeviceSetStore;
import app.terms.TermsDetailFragment;
import app.terms.TermsFragment;
import help.HelpFragment;
import summary.SummaryFragment;

/** The onboarding as Get started opens it, page by page, with the graph's presenters. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private final ArcApplication app = (ArcApplication) RuntimeEnvironment.getApplication();
    /**
     * Built through AppModule like the app's own instance, so getStep, isQrCodeSession and
     * getPairId return what the screens wrote.
     */
    private final AppPreferences prefs = new AppModule().provideAppPrefHelper(app, new AppModule().provideGson());
    private OnboardingActivity activity;
    private ViewPager pager;

    @Before
    public void open() {
        // The onboarding intent is the one Get started really starts, so whatever extras it
        // carries reach the activity as in the app.
        GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        getStarted.findViewById(R.id.btnGetStarted).performClick();
        Intent onboarding = shadowOf(getStarted).getNextStartedActivity();
        activity = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        pager = activity.findViewById(R.id.onboardingViewPager);
        // Runs the work posted during setup before any test looks at the first page.
        idle(0);
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs everything due by then;
     * idle(0) runs only what is already due, such as committed fragment transactions.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tests call requireView on the result, so they rely on getItem handing back the page instance
     * that is on screen.
     */
    private Fragment page() {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Runs due main-thread work after the click, so page changes and transactions the click posts
     * are done when this returns.
     */
    private View click(int id) {
        View view = page().requireView().findViewById(id);
        view.performClick();
        idle(0);
        return view;
    }

    /**
     * Help and terms detail fragments are placed in R.id.container over the pager; null means
     * nothing covers it.
     */
    private Fragment overlay() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Lists the class of every adapter item in order, which is how tests see the page sequence a
     * scanned set builds.
     */
    private List<Class<?>> pages() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        return IntStream.range(0, adapter.getCount()).mapToObj(i -> adapter.getItem(i).getClass())
                .collect(Collectors.toList());
    }

    /**
     * Only side, shell and power vary; locale, the flag, the string and the last argument are the
     * same for every device.
     */
    private static Device device(Side side, ShellStyle shell, PowerSource power) {
        return new Device(side, shell, power, Locale.UK, false, "", null);
    }

    /**
     * Both sides share shell and power and the set has no programs, so only the shell/power choice
     * steers the flow.
     */
    private static HearingAidSettings set(ShellStyle shell, PowerSource power) {
        return new HearingAidSettings(device(Side.LEFT, shell, power), device(Side.RIGHT, shell, power),
                Collections.emptyList());
    }

    private void acceptTerms() {
        ViewGroup scroll = page().requireView().findViewById(R.id.scrollView);
        // Scroll offset is content height minus viewport height, the bottom of the terms; the
        // first test shows Accept stays disabled until then.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        click(R.id.btnAccept);
    }

    /** Scans the set on the QR page, with the result the scanner hands back. */
    private void scan(HearingAidSettings set) {
        click(R.id.startScan);
        // The scanner is started for a result, so its intent is taken from the for-result queue
        // rather than the plain started-activity queue.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // receiveResult matches the intent to the request code the activity used, so the test
        // never needs that code.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_code_data", new QrCodeData(set)));
        idle(0);
    }

    /**
     * Accepts the terms and skips the scan, leaving the pager on the restart page with no scanned
     * set stored.
     */
    private void skipQr() {
        acceptTerms();
        click(R.id.scanSkip);
    }

    @Test
    public void termsLinkOpensTheTermsAndAcceptMovesToTheQrPage() {
        assertTrue(page() instanceof TermsFragment);
        View accept = page().requireView().findViewById(R.id.btnAccept);
        ViewGroup scroll = page().requireView().findViewById(R.id.scrollView);
        assertFalse(accept.isEnabled());
        // Scrolling to the end is what enables Accept; the check before it proves it starts
        // disabled.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        assertTrue(accept.isEnabled());
        TextView text = page().requireView().findViewById(R.id.txtTermsClickable);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        idle(0);
        assertTrue(overlay() instanceof TermsDetailFragment);
        activity.onBackPressed();
        idle(0);
        // Back closes the terms detail overlay without leaving the terms page.
        assertNull(overlay());

        click(R.id.btnAccept);

        assertTrue(page() instanceof QrOnboardingFragment);
        // Accepting stores step 1.
        assertEquals(1, prefs.getStep());
    }

    @Test
    public void qrPageSlidesThePhoneAndAScanLeadsToTheSetsRestartPage() {
        acceptTerms();
        View phone = page().requireView().findViewById(R.id.phoneImage);
        // The phone image starts invisible and is shown after 1100 ms of looper time.
        assertEquals(View.INVISIBLE, phone.getVisibility());
        idle(1100);
        assertEquals(View.VISIBLE, phone.getVisibility());
        HearingAidSettings bte = set(ShellStyle.PA, PowerSource.BATTERY_312);

        scan(bte);

        // A battery-powered PA set gives the single flow: one restart page and one pair page
        // before the summary.
        assertEquals(List.of(TermsFragment.class, QrOnboardingFragment.class, RestartVideoFragment.class,
                PairFragment.class, SummaryFragment.class), pages());
        assertTrue(page() instanceof RestartVideoFragment);
        assertEquals(2, prefs.getStep());
        assertTrue(prefs.isQrCodeSession());
        // The scanned set is also written to the "arc_prefs" shared preferences, read here through
        // DeviceSetStore.
        assertEquals(ShellStyle.PA, new DeviceSetStore(new Gson(), app.getSharedPreferences("arc_prefs", 0))
                .getDeviceSet().getShellStyle());
    }

    @Test
    public void restartPageShowsItsTypeAndPlaysTheVideoFullScreen() {
        acceptTerms();
        scan(set(ShellStyle.MICRO_CIC, PowerSource.UNKNOWN));
        // A MICRO_CIC set with unknown power gives two restart/pair rounds, and the first restart
        // page stores step 21.
        assertEquals(List.of(TermsFragment.class, QrOnboardingFragment.class, RestartVideoFragment.class,
                PairFragment.class, RestartVideoFragment.class, PairFragment.class, SummaryFragment.class), pages());
        assertEquals(21, prefs.getStep());
        TextView title = page().requireView().findViewById(R.id.restartTitle);
        TextView body = page().requireView().findViewById(R.id.restartBody);
        assertEquals(activity.getString(R.string.restart_right_title), title.getText().toString());
        // The first round shows the right-side title with the ITE body.
        assertEquals(activity.getString(R.string.restart_body_ite), body.getText().toString());

        click(R.id.videoContainer);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestartVideoActivity.class.getName(), video.getComponent().getClassName());
        // The player is built from the intent the onboarding started; tapping its video container
        // finishes it.
        RestartVideoActivity player = Robolectric.buildActivity(RestartVideoActivity.class, video).setup().get();
        player.findViewById(R.id.videoContainer).performClick();
        assertTrue(player.isFinishing());

        click(R.id.btnNext);
        assertTrue(page() instanceof PairFragment);
        // Next from the first restart page leads to pairing and stores step 3.
        assertEquals(3, prefs.getStep());
    }

    @Test
    public void heardBeepShowsCheckmarkStartsWatchdogAndMovesOn() {
        skipQr();
        click(R.id.btnNext);
        page().requireView().findViewById(R.id.progressButtonClickArea).performClick();
        // After tapping the pairing button, the hear-beep question shows within 2500 ms.
        idle(2500);
        assertEquals(View.VISIBLE, page().requireView().findViewById(R.id.layoutHearBeep).getVisibility());

        click(R.id.btnYes);

        assertEquals(View.VISIBLE, page().requireView().findViewById(R.id.layoutCheckmark).getVisibility());
        // Yes starts the watchdog service on the application.
        assertEquals(KillAppWatchDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        idle(5000);
        // After 5000 ms the pager moves on by itself to the summary, step 4.
        assertTrue(page() instanceof SummaryFragment);
        assertEquals(4, prefs.getStep());
    }

    @Test
    public void letsGoOpensHomeAndSplashThenOpensHome() {
        skipQr();
        // next is called directly twice: restart to pair to summary.
        activity.next();
        activity.next();
        assertTrue(page() instanceof SummaryFragment);

        click(R.id.letsGo);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK means Home replaces the whole task, onboarding included.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh splash launch after 2000 ms goes straight to Home, showing the finished
        // onboarding is remembered.
        idle(2000);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpRowOpensThePageHelpAndBackRestoresTheProgressBar() {
        acceptTerms();
        View progress = activity.findViewById(R.id.navigationProgressView);
        page().requireView().findViewById(R.id.helpLayout).performClick();
        // The help row opens its overlay after a 300 ms transition.
        idle(300);
        assertTrue(overlay() instanceof HelpFragment);
        assertEquals(activity.getString(R.string.qr_help_body),
                ((TextView) overlay().requireView().findViewById(R.id.helpBody)).getText().toString());
        // The progress bar fades to alpha 0 while help covers the page, and back brings it to 1.
        assertEquals(0f, progress.getAlpha(), 0f);

        activity.onBackPressed();
        idle(300);

        assertNull(overlay());
        assertEquals(1f, progress.getAlpha(), 0f);
        // The logged transition names the help screen of the QR page.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream()
                .anyMatch(log -> log.msg.contains("from=help_qr_start")));
    }

    @Test
    public void backFinishesOnTermsGoesTwoPagesBackFromSummaryElseOne() {
        skipQr();
        activity.next();
        activity.next();
        assertTrue(page() instanceof SummaryFragment);

        // From the summary, back skips the pair page and lands on the restart page, step 2.
        activity.onBackPressed();
        idle(0);
        assertTrue(page() instanceof RestartVideoFragment);
        assertEquals(2, prefs.getStep());
        activity.onBackPressed();
        idle(0);
        assertTrue(page() instanceof QrOnboardingFragment);
        activity.onBackPressed();
        idle(0);
        // On the terms page one back only returns there; the next back finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dualFlowGoesTwoPagesBackFromTheLeftRestartPage() {
        acceptTerms();
        scan(set(ShellStyle.MICRO_CIC, PowerSource.UNKNOWN));
        // From the right restart page at index 2, two nexts reach the left restart page at index
        // 4, step 22.
        activity.next();
        activity.next();
        assertEquals(22, prefs.getStep());

        activity.onBackPressed();
        idle(0);

        // Back from index 4 skips the pair page at 3 and returns to index 2, restoring step 21.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(21, prefs.getStep());
    }

    @Test
    public void backIsSwallowedWhilePairing() {
        skipQr();
        click(R.id.btnNext);
        // No idle follows the tap, so pairing is still running when back is pressed.
        page().requireView().findViewById(R.id.progressButtonClickArea).performClick();

        activity.onBackPressed();
        idle(0);

        // Back is ignored while pairing; the pair page stays.
        assertTrue(page() instanceof PairFragment);
    }

    @Test
    public void noBeepShowsTheSliderThatTheVolumeKeysMove() {
        skipQr();
        click(R.id.btnNext);
        page().requireView().findViewById(R.id.progressButtonClickArea).performClick();
        idle(2500);
        // No replaces the question with the signal-strength layout and its volume slider.
        click(R.id.btnNo);
        SeekBar slider = page().requireView().findViewById(R.id.sliderVolume);
        assertEquals(View.VISIBLE, page().requireView().findViewById(R.id.layoutSignalStrength).getVisibility());
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        slider.setProgress(5);

        // The activity's onKeyDown handles the volume key: progress 5 becomes 4 and the music
        // stream follows.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));

        assertEquals(4, slider.getProgress());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The slider screen is recorded as the current analytics screen.
        assertEquals("pair_with_slider", AnalyticsEvent.currentScreen);
    }

    @Test
    public void pairingWithoutAScannedSetShowsTheError() {
        skipQr();
        click(R.id.btnNext);
        page().requireView().findViewById(R.id.progressButtonClickArea).performClick();
        // skipQr stored no set, so pairing fails within 500 ms with the pair-failed toast.
        idle(500);

        assertEquals(activity.getString(R.string.error_pair_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskRemovalKeepsThePairIdOnlyOnThePairAndSummarySteps() {
        // The service is created alone, without the onboarding, and reads the same preferences.
        KillAppWatchDogService service = Robolectric.buildService(KillAppWatchDogService.class).create().get();
        prefs.setPairId(7);
        prefs.setStep(3);
        // At step 3 (pairing) a task removal keeps pair id 7.
        service.onTaskRemoved(null);
        assertEquals(Integer.valueOf(7), prefs.getPairId());

        prefs.setStep(2);
        service.onTaskRemoved(null);

        // At step 2 the same removal resets the pair id to 0.
        assertEquals(Integer.valueOf(0), prefs.getPairId());
    }

    @Test
    public void helpIsNamedAfterTheScreenItCovers() {
        // Each case pairs the current screen with the help name expected in the log; both pair
        // screens map to help_pair.
        String[][] cases = {{"restart", "help_restart"}, {"qr_start", "help_qr_start"},
                {"pair_with_slider", "help_pair"}, {"pair_successful", "help_pair"}};
        for (String[] c : cases) {
            AnalyticsEvent.currentScreen = c[0];
            // Each pass must log a transition between the help name and the screen.
            activity.getPresenter().showHelpForScreen();
            assertTrue(c[0], ShadowLog.getLogsForTag("EventLogger").stream()
                    .anyMatch(log -> log.msg.contains("from=" + c[1]) && log.msg.contains("to=" + c[0])));
        }
        int logged = ShadowLog.getLogsForTag("EventLogger").size();
        AnalyticsEvent.currentScreen = "welcome";
        activity.getPresenter().showHelpForScreen();
        // A screen with no help, welcome here, logs nothing: the log count is unchanged.
        assertEquals(logged, ShadowLog.getLogsForTag("EventLogger").size());
    }
}
