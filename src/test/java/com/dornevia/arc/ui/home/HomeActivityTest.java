/*
 * Runs the home screen under Robolectric the way a signed-in user reaches it: each test stores a
 * device set and onboarding preferences, lets SplashActivity decide where to go, and then builds
 * HomeActivity from the intent Splash started. Sent commands are observed at the audio layer.
 * setUp installs a global AudioTrack listener that copies every written buffer into a shared list,
 * and assertPlayed compares those buffers with ArcSignalEncoder output for the expected codes.
 * Preferences must be written before startHome runs, because Splash and Home read them while they
 * start up. Most actions are followed by idling the main looper, so posted UI work has run before
 * anything is asserted.
 */
package com.dornevia.arc.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.ArcEngine;
import app.engine.ArcSignalEncoder;
import app.headset.DeviceDialogFragment;
import app.headset.MissingPermissionDialog;
import app.storage.AppPreferences;
import app.storage.AppPreferencesImpl;
import app.storage.DeviceSetStore;
import app.ui.binding.ProgramListBinding;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.AudioProgram;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.dornevia.arc.ui.custom.DialogHolderFragment;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusDialog;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusLeafs;
import com.dornevia.arc.ui.home.helpDialog.HelpDialogFragment;
import com.dornevia.arc.ui.more.MoreActivity;
import com.dornevia.arc.ui.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import prefs.BasePrefHelper;

/** The home screen, started as Splash starts it for a signed-in user with a stored device set. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The first constructor argument is the code that ends up on the audio line: tapping MUSIC
     * plays 11, and reset plays 10 for UNIVERSAL.
     */
    private static final Program UNIVERSAL = new Program(10, AudioProgram.UNIVERSAL.getIndex(), 0, false);
    private static final Program MUSIC = new Program(11, AudioProgram.MUSIC.getIndex(), 0, false);
    /**
     * The trailing true marks this as the long-press phone program, which the list test expects to
     * be left out of the visible rows.
     */
    private static final Program PHONE_LONG_PRESS = new Program(15, AudioProgram.PHONE.getIndex(), 0, true);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A concurrent list, because assertPlayed reads it in a polling loop while audio writes may be
     * reported from another thread.
     */
    private final List<byte[]> played = new CopyOnWriteArrayList<>();
    /**
     * Cloning keeps a snapshot of each buffer, so a later write into the same array cannot alter
     * what was recorded.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener recorder = (track, data, format) -> played.add(data.clone());
    private AppPreferences preferences;

    @Before
    public void setUp() {
        // The listener is registered on ShadowAudioTrack globally, so it must be paired with the
        // removal in tearDown; otherwise later tests would keep recording into this instance's
        // list.
        ShadowAudioTrack.addAudioDataListener(recorder);
        preferences = new AppPreferencesImpl(new Gson(), new BasePrefHelper(app));
        // Granted up front so startup asks for nothing; the permission test denies it again before
        // starting the screen.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(recorder);
    }

    /**
     * Only a right device is built and the left side stays null. The ArcProtocol values 2, 29 and
     * 2 are the same three values assertPlayed passes to ArcSignalEncoder.encode, so the expected
     * signals match this device.
     */
    private static HearingAidSettings set(ShellStyle shell, PowerSource power, Program... programs) {
        Device right = new Device(Side.RIGHT, shell, power, Locale.GERMANY, false, "TC1", new ArcProtocol(2, 29, 2));
        return new HearingAidSettings(null, right, Arrays.asList(programs));
    }

    /** Stores the set and a finished onboarding, starts Splash and then the screen it navigates to. */
    private HomeActivity startHome(HearingAidSettings set, boolean qrSession) {
        // Written under the same preferences file name that Splash's decision depends on; without
        // a stored set, Splash would not start HomeActivity.
        new DeviceSetStore(new Gson(), app.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE)).setDeviceSet(set);
        preferences.setStep(4);
        preferences.setQrCodeSession(qrSession);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper clock by two seconds, so a delayed navigation from Splash has
        // fired before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Reuses the exact intent Splash built, so any extras Splash attaches also reach
        // HomeActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private HomeActivity startHomeHelpDone(HearingAidSettings set, boolean qrSession) {
        // Marks the first-time help as done so its dialog stays hidden;
        // firstTimeHelpShowsUntilGotIt calls startHome directly to see it.
        preferences.setHelpDone(true);
        return startHome(set, qrSession);
    }

    private static ProgramListBinding content(HomeActivity home) {
        return ProgramListBinding.bind(home.findViewById(R.id.new_content_home));
    }

    /** Waits until the engine has played the commands, then checks that they carry these codes. */
    private void assertPlayed(int... codes) throws InterruptedException {
        // The first loop waits up to five seconds of wall time for at least as many buffers as
        // expected codes, idling the main looper on each pass so the engine's posted work can run.
        long end = System.currentTimeMillis() + 5000;
        while (played.size() < codes.length && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The engine reports back on the main thread once the signal has played.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(codes.length, played.size());
        for (int i = 0; i < codes.length; i++) {
            assertArrayEquals("command " + codes[i], ArcSignalEncoder.encode(2, 29, 2, codes[i], ArcSignalEncoder.SAMPLE_RATE), played.get(i));
        }
    }

    private static void touch(RecyclerView list, int position, long holdMillis) {
        // Aims at the centre of the adapter row. findViewHolderForAdapterPosition only finds rows
        // that are currently laid out, so the position must be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the looper clock forward by the hold time between down and up. 50 ms reads as a
        // tap, while 1000 ms lets the long-press timer fire first.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first attached fragment of the given type, or null; tests use the null result to
     * check that a dialog fragment has been removed.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Reads only the attached children, so it sees the rows that are laid out rather than every
     * adapter item. A row shows either a program label or the directional-focus text.
     */
    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.programLabel);
            labels.add((label != null ? label : (TextView) row.findViewById(R.id.textDirectionalFocus)).getText().toString());
        }
        return labels;
    }

    private static ViewGroup menu(HomeActivity home) {
        // Reaches the menu by position: the second child of the first child of the content frame.
        // Any change to that view nesting changes what this returns.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static List<String> menuTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        // Each menu child is cast to TextView, so a child of any other type would throw here.
        for (int i = 0; i < menu(home).getChildCount(); i++) {
            titles.add(((TextView) menu(home).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private ArcEngine engine(HomeActivity home) {
        // Goes through the concrete presenter class to read the engine's device state, such as the
        // current program and auto mode.
        return ((HomePresenterImpl) home.presenter).getArcEngine();
    }

    // Job 1 and its rule: the regular programs (a long-press phone program is left out), then the
    // directional focus; a set without regular programs shows the default entry instead.

    @Test
    public void programListShowsTheRegularProgramsThenTheDirectionalFocus() {
        // PHONE_LONG_PRESS sits between the two regular programs but must not appear in the
        // labels.
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL, PHONE_LONG_PRESS, MUSIC), true);

        assertEquals(Arrays.asList(home.getString(R.string.programname_universal), home.getString(R.string.programname_music),
                home.getString(R.string.mainscreen_directional_focus)), labels(content(home).programList));
    }

    @Test
    public void setWithoutRegularProgramsShowsTheDefaultEntry() {
        // With no programs at all, the list still holds two rows: the default entry and the
        // directional focus.
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312), false);

        assertEquals(Arrays.asList(home.getString(R.string.mainscreen_next), home.getString(R.string.mainscreen_directional_focus)),
                labels(content(home).programList));
    }

    // Job 2: a tap sends the program's command and names it; a long press on the default entry
    // sends the refresh command.

    @Test
    public void tappingAProgramSendsItsCommandAndNamesIt() throws Exception {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL, MUSIC), true);

        // Position 1 is MUSIC because UNIVERSAL occupies position 0, and the 50 ms hold makes this
        // a tap.
        touch(content(home).programList, 1, 50);

        assertPlayed(11);
        assertEquals(home.getString(R.string.programname_music), content(home).toast.getText().toString());
        assertEquals(11, engine(home).getDevice().getCurrentProgram());
    }

    @Test
    public void longPressOnTheDefaultEntrySendsTheRefresh() throws Exception {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312), false);

        // Position 0 is the default entry here, and the 1000 ms hold turns the touch into a long
        // press.
        touch(content(home).programList, 0, 1000);

        assertPlayed(5);
        assertEquals(home.getString(R.string.home_toast_refresh), content(home).toast.getText().toString());
    }

    // Job 3: the directional-focus entry opens the leaves (no back leaf for a shell without back
    // support) and a leaf sends its command.

    @Test
    public void directionalFocusOpensTheLeavesAndALeafSendsItsCommand() throws Exception {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.CIC, PowerSource.BATTERY_312, UNIVERSAL), true);

        // With one program, position 1 is the directional-focus row.
        touch(content(home).programList, 1, 50);
        DirectionalFocusDialog dialog = fragment(home, DirectionalFocusDialog.class);
        assertFalse(dialog.isHidden());
        // The test expects the value 3 for a CIC shell.
        assertEquals(3, dialog.requireArguments().getInt("key_leaf_flags"));
        assertEquals(Locale.GERMANY.toLanguageTag(), dialog.requireArguments().getString("key_locale"));

        // Calls the dialog's handler directly instead of touching a leaf view.
        dialog.onDirectionalFocusClick(DirectionalFocusLeafs.DirectionalFocus.LEFT);

        assertPlayed(AudioProgram.LEFT.getIndex());
        assertEquals(home.getString(R.string.programname_left), content(home).toast.getText().toString());
    }

    // Job 4: volume up and down, mute and unmute with the overlay, reset to the first program.

    @Test
    public void volumeMuteAndResetSendTheirCodes() throws Exception {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL, MUSIC), false);
        ProgramListBinding content = content(home);

        // Each assertPlayed below repeats the earlier codes because the recorded list keeps
        // growing through the test.
        content.include2.imgVolumeUp.performClick();
        assertPlayed(1);
        content.include2.imgVolumeDown.performClick();
        assertPlayed(1, 2);
        content.include2.imgMute.performClick();
        assertPlayed(1, 2, 7);
        assertEquals(View.VISIBLE, content.layoutBlack.getVisibility());
        content.include2.imgMute.performClick();
        assertPlayed(1, 2, 7, 8);
        assertEquals(View.GONE, content.layoutBlack.getVisibility());
        // Reset sends 10, the code of UNIVERSAL, which is the first program in this set.
        content.resetButton.performClick();
        assertPlayed(1, 2, 7, 8, 10);
        assertEquals(10, engine(home).getDevice().getCurrentProgram());
    }

    @Test
    public void resetHintNamesTheFirstProgramOnlyWhenThereIsOne() {
        HomeActivity withPrograms = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), true);
        // With a first program, the QR text has its __program_name__ placeholder replaced by that
        // program's name.
        assertEquals(withPrograms.getString(R.string.help_overlay_reset_qr).replace("__program_name__", withPrograms.getString(R.string.programname_universal)),
                withPrograms.presenter.getResetHelpText(withPrograms));

        HomeActivity withoutPrograms = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312), true);
        // Without programs, the no-QR text is used even though this is a QR session.
        assertEquals(withoutPrograms.getString(R.string.help_overlay_reset_no_qr), withoutPrograms.presenter.getResetHelpText(withoutPrograms));
    }

    // Job 5 and its rule: the menu of an energy-cell set has the reminder (checked while none is
    // saved) and no video guides, other sets the reverse; an item opens its More screen.

    @Test
    public void menuItemOpensItsMoreScreen() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);
        assertEquals(Arrays.asList(home.getString(R.string.more_item_video_guides), home.getString(R.string.more_item_2),
                home.getString(R.string.more_item_3), home.getString(R.string.more_item_4)), menuTitles(home));

        // Child 1 is more_item_2, which the assertion below expects to open More with screen 2.
        menu(home).getChildAt(1).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("screen", 0));
    }

    @Test
    public void energyCellMenuHasTheCheckedReminderInsteadOfTheVideoGuides() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.FUELCELL, UNIVERSAL), false);

        assertEquals(Arrays.asList(home.getString(R.string.refill_reminder), home.getString(R.string.more_item_2),
                home.getString(R.string.more_item_3), home.getString(R.string.more_item_4)), menuTitles(home));
        // The reminder item is checked on a fresh install, where no reminder has been saved.
        assertTrue(((CheckedTextView) menu(home).getChildAt(0)).isChecked());
    }

    // Job 6: the energy-cell alert, auto mode, the first-time help and the help bubbles.

    @Test
    public void energyCellAlertOpensTheReminder() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.FUELCELL, UNIVERSAL), false);
        // The alert icon is visible only because this set uses PowerSource.FUELCELL.
        assertEquals(View.VISIBLE, content(home).alertIcon.getVisibility());

        content(home).alertIcon.performClick();

        // The alert opens More with screen 5.
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("screen", 0));
    }

    @Test
    public void soundMenuSwitchFlipsAutoModeWithEachTap() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);

        content(home).btnSoundMenu.performClick();
        ShadowLooper.idleMainLooper();
        View autoModeSwitch = ShadowDialog.getLatestDialog().findViewById(R.id.autoModeSwitch);
        // Auto mode starts off, so three taps are expected to give on, off and on. The sound-menu
        // icon's activated state follows the engine each time.
        for (boolean on : new boolean[]{true, false, true}) {
            autoModeSwitch.performClick();
            assertEquals(on, engine(home).getDevice().isAutoModeEnabled());
            assertEquals(on, content(home).imgSoundMenuIcon.isActivated());
        }
    }

    @Test
    public void firstTimeHelpShowsUntilGotIt() {
        HomeActivity home = startHome(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);
        HelpDialogFragment help = fragment(home, HelpDialogFragment.class);
        assertFalse(help.isHidden());

        help.requireView().findViewById(R.id.txtGotIt).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(help.isHidden());
        assertTrue(preferences.getHelpDone());
        // A second start reads the flag that Got It stored, so the help opens hidden.
        assertTrue(fragment(startHome(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false), HelpDialogFragment.class).isHidden());
    }

    @Test
    public void helpButtonShowsOneBubblePerControl() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);

        content(home).btnHelp.performClick();
        ShadowLooper.idleMainLooper();

        DialogHolderFragment holder = fragment(home, DialogHolderFragment.class);
        assertFalse(holder.isHidden());
        // The test expects five help bubbles for this set's controls.
        assertEquals(5, ((RecyclerView) holder.requireView().findViewById(R.id.rec_help_items)).getAdapter().getItemCount());
    }

    // Job 7: a plugged headset blocks the screen until it is unplugged; a Bluetooth permission
    // refused for good leads to the app settings.

    @Test
    public void headsetBlocksTheScreenUntilUnplugged() {
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);

        // The "state" extra of ACTION_HEADSET_PLUG is 1 when a headset is plugged in and 0 when it
        // is unplugged.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment(home, DeviceDialogFragment.class));

        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertNull(fragment(home, DeviceDialogFragment.class));
    }

    @Test
    public void refusedBluetoothPermissionLeadsToTheAppSettings() {
        // Denied before start, so HomeActivity shows its AlertDialog while starting; the positive
        // button then asks for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        HomeActivity home = startHomeHelpDone(set(ShellStyle.M, PowerSource.BATTERY_312, UNIVERSAL), false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Feeds a denial straight into the result callback with request code 1, the code the test
        // expects the activity to use.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The missing-permission dialog's settings button is expected to open the app details page
        // in system settings.
        fragment(home, MissingPermissionDialog.class).requireView().findViewById(R.id.settingsButton).performClick();

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }
}
