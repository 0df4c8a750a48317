/*
 * Opens MoreActivity with the "screen" extra that each home menu item carries, and checks the
 * contact, FAQ, reminder, video guide, player and about screens plus back and volume-key handling.
 * Preferences and device storage come from AppModule, the same factory the app uses, so values
 * written here are what the screens read. open() turns a menu title into its screen number through
 * HomeMenu and asserts the resulting title, so a wrong mapping fails at once. Reminder checks
 * inspect ShadowAlarmManager and NotificationManager, and event logging is read back from
 * ShadowLog under the EventLogger tag.
 */
package com.dornevia.arc.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.ui.home.HomeMenu;
import com.dornevia.arc.ui.more.reminder.RechargeReminderReceiver;
import com.dornevia.arc.ui.more.videoguides.DalnoVelPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.di.AppModule;
import app.faq.FaqFragment;
import app.storage.AppPreferences;
import app.terms.TermsDetailFragment;
import menu.MenuItem;
import model.FaqItem;

/** The five screens of the home menu's "more" items, each opened as the home menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppModule module = new AppModule();
    /**
     * Built through AppModule so writes here land in the same store the screens read from.
     */
    private final AppPreferences prefs = module.provideAppPrefHelper(app, module.provideGson());

    /** Opens the screen of the home menu item with this title, as HomeActivity.openScreen does. */
    private MoreActivity open(int title) {
        // Stays 0 when no item has that title; the title assertion below then fails unless screen
        // 0 shows the requested title.
        int screen = 0;
        for (MenuItem item : HomeMenu.Companion.getItems()) {
            // If several items share a title, the last match wins.
            if (item.titleResId == title) screen = item.screen;
        }
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class,
                new Intent(app, MoreActivity.class).putExtra("screen", screen)).setup().get();
        idle();
        assertEquals(app.getString(title), activity.getTitle().toString());
        return activity;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * True when a single EventLogger message contains every part, in any order.
     */
    private static boolean logged(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            boolean all = true;
            for (String part : parts) all &= item.msg.contains(part);
            if (all) return true;
        }
        return false;
    }

    @Test
    public void contactShowsTheContactDetailsAndIsTheDefaultScreen() {
        assertEquals(app.getString(R.string.contact_details),
                text(open(R.string.more_item_3).getWindow().getDecorView(), R.id.contactDetails));
        // With no "screen" extra, MoreActivity falls back to the contact screen.
        MoreActivity byDefault = Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class)).setup().get();
        assertEquals(app.getString(R.string.more_item_3), byDefault.getTitle().toString());
        assertEquals(app.getString(R.string.contact_details), text(byDefault.getWindow().getDecorView(), R.id.contactDetails));
    }

    @Test
    public void faqQuestionTapOpensAndClosesItsAnswer() {
        // more_item_2 is the FAQ screen.
        RecyclerView list = open(R.string.more_item_2).findViewById(R.id.faqRecyclerView);
        String[] questions = app.getResources().getStringArray(R.array.questions);
        assertEquals(questions.length, list.getAdapter().getItemCount());
        assertEquals(questions[0], text(list.getChildAt(0), R.id.faqQuestionTitle));

        list.getChildAt(0).performClick();
        idle();
        // The answer is inserted as the row right after its question, so the count grows by one
        // and the answer becomes child 1.
        assertEquals(questions.length + 1, list.getAdapter().getItemCount());
        assertEquals(app.getResources().getStringArray(R.array.answers)[0], ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(logged("index"));

        // A second tap on the same question removes the answer row again.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(questions.length, list.getAdapter().getItemCount());
    }

    @Test
    public void faqPairsEachQuestionWithItsAnswerInAndOutOfAQrSession() {
        checkFaqPairs(R.array.questions, R.array.answers);
        // The QR flag is set between the two checks, so the second open reads the QR arrays.
        prefs.setQrCodeSession(true);
        checkFaqPairs(R.array.qr_questions, R.array.qr_answers);
    }

    private void checkFaqPairs(int questionsRes, int answersRes) {
        FaqFragment faq = (FaqFragment) open(R.string.more_item_2).getSupportFragmentManager().findFragmentById(R.id.container);
        List<FaqItem> items = faq.getPresenter().getFaqItems();
        String[] questions = app.getResources().getStringArray(questionsRes);
        String[] answers = app.getResources().getStringArray(answersRes);
        // Items alternate question and answer, so n pairs give 2n items. Ids start at 1 and are
        // shared within a pair, so pair index 0 has id 1.
        assertEquals(2 * questions.length, items.size());
        for (int i = 0; i < questions.length; i++) {
            FaqItem question = items.get(2 * i);
            FaqItem answer = items.get(2 * i + 1);
            assertTrue(question.isQuestion());
            assertFalse(answer.isQuestion());
            assertEquals(questions[i], question.getText());
            assertEquals(answers[i], answer.getText());
            assertEquals(i + 1, question.getId());
            assertEquals(i + 1, answer.getId());
        }
    }

    @Test
    public void reminderSwitchSetsAndCancelsTheDailyAlarm() {
        // Forces 24-hour display so the default time reads "21:00".
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        MoreActivity activity = open(R.string.refill_reminder);
        SwitchCompat toggle = activity.findViewById(R.id.timeSwitch);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals("21:00", text(activity.getWindow().getDecorView(), R.id.timeText));
        assertFalse(toggle.isChecked());

        // Turning the switch on schedules a daily RTC_WAKEUP alarm at 21:00 aimed at
        // RechargeReminderReceiver and saves the reminder as enabled.
        toggle.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(RechargeReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.getReminder().isEnabled());

        toggle.performClick();
        // Turning it off leaves no scheduled alarm.
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(prefs.getReminder().isEnabled());
    }

    /** In 12-hour mode the day-half marker is shown smaller, also in a language whose marker has no "m". */
    @Test
    public void twelveHourTimeShrinksItsMarkerInEveryLanguage() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        String[][] cases = {{"en", "09:00PM"}, {"ko", "09:00오후"}};
        for (String[] c : cases) {
            // Switches the resource locale before each open, so the screen formats the time for
            // that language.
            RuntimeEnvironment.setQualifiers(c[0]);
            TextView time = open(R.string.refill_reminder).findViewById(R.id.timeText);
            Spanned text = (Spanned) time.getText();
            assertEquals(c[1], text.toString());
            // The size span begins at index 5, right after the five characters of "09:00", in both
            // languages.
            assertEquals(5, text.getSpanStart(text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0]));
        }
    }

    /** The picked time is scheduled today, whether it is still to come or already past. */
    @Test
    public void pickedTimeIsScheduledTodayBeforeOrAfterNow() {
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // One hour after and one hour before now, clamped to 23:59 and 00:00 so both stay within
        // today. Example at 10:30: minuteOfDay is 630, so later is 690 (11:30) and earlier is 570
        // (09:30).
        int later = Math.min(minuteOfDay + 60, 23 * 60 + 59);
        int earlier = Math.max(minuteOfDay - 60, 0);
        for (int picked : new int[] {later, earlier}) {
            MoreActivity activity = open(R.string.refill_reminder);
            activity.findViewById(R.id.timeText).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Sets the picker as a user would, and the positive button confirms the choice.
            picker.updateTime(picked / 60, picked % 60);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Even a time already past today is scheduled on today's date rather than moved to
            // tomorrow, so its trigger time lies in the past.
            assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(picked / 60, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(picked % 60, at.get(Calendar.MINUTE));
            assertEquals(picked > minuteOfDay, alarm.triggerAtTime > System.currentTimeMillis());
            // Confirming a picked time also turns the reminder switch on.
            assertTrue(((SwitchCompat) activity.findViewById(R.id.timeSwitch)).isChecked());
        }
    }

    @Test
    public void reminderAlarmPostsTheNotification() throws Exception {
        MoreActivity activity = open(R.string.refill_reminder);
        activity.findViewById(R.id.timeSwitch).performClick();
        // Sends the alarm's PendingIntent directly, standing in for the alarm firing, so the
        // receiver posts its notification.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        idle();

        // The notification is looked up under id 123, and the checks below expect the "toneLink"
        // channel, public visibility and auto-cancel.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(123);
        assertEquals(app.getString(R.string.refill_reminder), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.recharge_notification), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("toneLink", notification.getChannelId());
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    /** Draws the screen once, as the display does: the guide list's slide-up starts there. */
    private static void drawFrame(MoreActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // Draws the decor view into a bitmap of the same size, then advances one second so the
        // slide-up animation started by the draw can finish.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a row the way a finger does, through the list's touch listener. */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart in event time with no idling between them, so the
        // RecyclerView's touch listener sees a quick tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickedModelsGuideOpensThePlayerAndTheChoiceIsKept() {
        MoreActivity activity = open(R.string.more_item_video_guides);
        RecyclerView list = activity.findViewById(R.id.videoGuidesList);
        // Picking a model shows its four guides and saves the chosen view id in the preferences.
        activity.findViewById(R.id.ite).performClick();
        drawFrame(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(R.id.ite, prefs.getDalnoVelModelSelection());

        tap(list, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DalnoVelPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The first row of this model's guides carries the ite_on_off video and the off/on title
        // as intent extras.
        assertEquals(R.raw.ite_on_off, player.getIntExtra("video_resource", 0));
        assertEquals(R.string.video_guides_off_on, player.getIntExtra("video_title", 0));

        // A fresh screen reads the saved choice, so its list is filled without another click.
        RecyclerView reopened = open(R.string.more_item_video_guides).findViewById(R.id.videoGuidesList);
        assertEquals(4, reopened.getAdapter().getItemCount());
    }

    /** A rotation recreates the screen from saved state: toolbar, title and guide buttons work again. */
    @Test
    public void recreatedScreenKeepsItsToolbarTitleAndButtons() {
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class,
                new Intent(app, MoreActivity.class).putExtra("screen", 4)).setup();
        // recreate destroys the activity and builds a new instance from saved state;
        // controller.get() then returns that new instance.
        controller.recreate();
        idle();
        MoreActivity activity = controller.get();
        assertEquals(app.getString(R.string.more_item_video_guides), activity.getTitle().toString());
        assertTrue(activity.getSupportActionBar() != null);
        activity.findViewById(R.id.ite).performClick();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.videoGuidesList)).getAdapter().getItemCount());
    }

    @Test
    public void inAQrSessionTheHearingAidTypePicksTheGuides() {
        prefs.setQrCodeSession(true);
        Object[][] cases = {
                {ShellStyle.PA, PowerSource.BATTERY_312, 3}, {ShellStyle.FS, PowerSource.FUELCELL, 3},
                {ShellStyle.CIC, PowerSource.BATTERY_10, 4}, {ShellStyle.MICRO_CIC, PowerSource.BATTERY_10, 4}};
        for (Object[] c : cases) {
            // Stores a set with only shell style, power source and an empty program list, through
            // the same storage helper the app's module provides.
            module.provideStorageHelper(module.provideGson(), module.provideSharedPreferences(app))
                    .setDeviceSet(new HearingAidSettings((ShellStyle) c[0], (PowerSource) c[1], Collections.emptyList()));
            MoreActivity activity = open(R.string.more_item_video_guides);
            RecyclerView list = activity.findViewById(R.id.videoGuidesList);
            // The shell style is the failure message. A PA or FS set is expected to give 3 guides,
            // and a CIC or micro-CIC set 4.
            assertEquals(c[0].toString(), c[2], list.getAdapter().getItemCount());
            // In a QR session the manual model picker group is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.noQrGroup).getVisibility());
        }
    }

    @Test
    public void playerPlaysMutedAndKeepsItsPlaceOverStopAndStart() {
        // Every media source reports 60 seconds of length, so the shadow player can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the player the activity creates, because the activity does not expose it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        Intent intent = new Intent(app, DalnoVelPlayerActivity.class)
                .putExtra("video_resource", R.raw.bte_on_off).putExtra("video_title", R.string.video_guides_off_on);
        ActivityController<DalnoVelPlayerActivity> controller = Robolectric.buildActivity(DalnoVelPlayerActivity.class, intent).setup();
        TextureView texture = controller.get().findViewById(R.id.textureView);
        // Signalling that the surface is available is what starts playback.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertTrue(created[0].isPlaying());
        // A left volume of 0 shows the video plays muted.
        assertEquals(0f, shadowOf(created[0]).getLeftVolume(), 0f);

        // Five seconds on the looper clock move the playback position to at least 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.pause().stop();
        int position = created[0].getCurrentPosition();
        assertFalse(created[0].isPlaying());
        assertTrue(position >= 5000);
        controller.start();
        assertTrue(created[0].isPlaying());
        // After stop and start, playback resumes from the saved position rather than from 0.
        assertEquals(position, created[0].getCurrentPosition());
    }

    private static void clickLink(MoreActivity activity, int id) {
        TextView view = activity.findViewById(id);
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        idle();
    }

    @Test
    public void aboutShowsVersionAndPairIdAndOpensItsLinks() {
        prefs.setPairId(4711);
        MoreActivity activity = open(R.string.more_item_4);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.txt_appVersion).endsWith("1.0"));
        // The stored pair id is shown at the end of its label.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.txt_pair_id).endsWith("4711"));

        clickLink(activity, R.id.txt_licences);
        WebView licences = activity.findViewById(R.id.web_view);
        // The licences are loaded into the web view as data that includes the Apache License 2.0
        // text.
        assertTrue(shadowOf(licences).getLastLoadDataWithBaseURL().data.contains("Apache License 2.0"));
        activity.findViewById(R.id.btnClose).performClick();
        // Close removes the web view from the hierarchy.
        assertNull(activity.findViewById(R.id.web_view));

        clickLink(activity, R.id.txtWeb);
        // The web link starts an activity whose data is the about URL string.
        assertEquals(app.getString(R.string.about_web_url), shadowOf(activity).getNextStartedActivity().getDataString());
        clickLink(activity, R.id.txt_terms);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TermsDetailFragment);
    }

    @Test
    public void backReportsTheMoveToTheMenuAndVolumeKeysAdjustMusic() {
        MoreActivity activity = open(R.string.more_item_2);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // After a volume key on this screen, the volume keys control the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back finishes the screen and logs a page transition from more_faq to the menu, followed
        // by a screen_view for the menu.
        assertTrue(logged("page_transition", "from=more_faq", "to=menu"));
        assertTrue(logged("screen_view", "screen=menu"));
    }
}
