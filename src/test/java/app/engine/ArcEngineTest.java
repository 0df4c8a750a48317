package app.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.di.AppModule;
import app.pairing.PairFragment;
import app.qrcode.QrCodeData;
import app.storage.AppPreferences;
import app.storage.DeviceSetStore;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.AudioProgram;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.onboarding.OnboardingActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Commands and pairing reach the hearing aids as sound, through the presenters the graph builds. */
@RunWith(RobolectricTestRunner.class)
public class ArcEngineTest {
    private final ArcApplication app = (ArcApplication) RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppModule().provideAppPrefHelper(app, new AppModule().provideGson());
    private final List<byte[]> played = new CopyOnWriteArrayList<>();
    private final ShadowAudioTrack.OnAudioDataWrittenListener recorder = (track, data, format) -> played.add(data.clone());

    @Before
    public void record() {
        ShadowAudioTrack.addAudioDataListener(recorder);
    }

    @After
    public void stopRecording() {
        ShadowAudioTrack.removeAudioDataListener(recorder);
        ShadowAudioTrack.enableIllegalStateOnPlay(false);
    }

    private static HearingAidSettings set(ArcProtocol protocol) {
        Device right = new Device(Side.RIGHT, ShellStyle.NINE, PowerSource.BATTERY_312, Locale.UK, false, "TC", protocol);
        return new HearingAidSettings(null, right, Collections.singletonList(new Program(11, AudioProgram.MUSIC.getIndex(), 0, false)));
    }

    /** Runs the main looper until the engine's player thread has reported. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Home as Splash opens it for a signed-in user with this stored set, then a tap on its first program. */
    private void changeProgram(HearingAidSettings stored) {
        if (stored != null) {
            new DeviceSetStore(new Gson(), app.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE)).setDeviceSet(stored);
        }
        prefs.setStep(4);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.presenter.selectProgram(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void programChangePlaysTheStoredProtocolAndReportsSuccess() throws InterruptedException {
        changeProgram(set(new ArcProtocol(5, 7, 3)));
        await(() -> logged("Command executed successfully"));

        assertEquals(1, played.size());
        assertArrayEquals(ArcSignalEncoder.encode(5, 7, 3, 11, ArcSignalEncoder.SAMPLE_RATE), played.get(0));
        assertFalse(java.util.Arrays.equals(ArcSignalEncoder.encode(5, 7, 4, 11, ArcSignalEncoder.SAMPLE_RATE), played.get(0)));
        assertFalse(java.util.Arrays.equals(ArcSignalEncoder.encode(5, 7, 3, 12, ArcSignalEncoder.SAMPLE_RATE), played.get(0)));
    }

    @Test
    public void commandWithoutStoredSetReachesOnCommandError() throws InterruptedException {
        changeProgram(null);
        await(() -> logged("Error executing command"));
        assertTrue(played.isEmpty());
    }

    /** Onboarding with a scanned set, up to its pair page, whose Pair button is pressed. */
    private PairFragment pairWith(HearingAidSettings set) {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.btnAccept).performClick();
        onboarding.findViewById(R.id.startScan).performClick();
        Intent scanner = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        shadowOf(onboarding).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("qr_code_data", new QrCodeData(set)));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = onboarding.findViewById(R.id.onboardingViewPager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PairFragment page = (PairFragment) onboarding.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PairFragment && f.getView() != null).findFirst().get();
        page.requireView().findViewById(R.id.btnPair).findViewById(R.id.progressButtonClickArea).performClick();
        return page;
    }

    @Test
    public void pairingPlaysThePairingSignalAndReportsItsSteps() throws InterruptedException {
        List<String> reports = new CopyOnWriteArrayList<>();
        PairFragment page = pairWith(set(new ArcProtocol(2, 29, 2)));
        page.presenter.getArcEngine().addListener(new PairingEngine.PairingListener() {
            @Override public void onPairingStep(int step) { reports.add("step " + step); }
            @Override public void onPairingSuccess(int programId) { reports.add("paired"); }
        });
        await(() -> reports.contains("paired"));

        assertEquals(Collections.singletonList("step 1"), reports.subList(0, 1));
        assertArrayEquals(ArcSignalEncoder.encode(2, 29, 2, ArcEngine.PAIRING_COMMAND, ArcSignalEncoder.SAMPLE_RATE), played.get(0));
    }

    @Test
    public void refusedTrackReachesOnConnectionError() throws InterruptedException {
        ShadowAudioTrack.enableIllegalStateOnPlay(true);
        pairWith(set(new ArcProtocol(2, 29, 2)));
        await(() -> app.getString(R.string.error_pair_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
