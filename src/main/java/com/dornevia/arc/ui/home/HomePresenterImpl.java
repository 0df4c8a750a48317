/*
 * Drives the home screen. On attach it reads the stored device set, hands it to the ArcEngine,
 * builds the visible program list and the filtered settings menu, and pushes both to the view.
 * User actions become numeric command codes that are posted to a main-thread Handler and then run
 * by the engine, with this presenter as the callback listener. allPrograms is built by
 * loadPrograms, and selection, program info, reset text and the default program all index into it,
 * so loadPrograms must run first. overlayShown is flipped by toggleMute, and program changes,
 * explicit command codes and volume up reset it to false.
 */
package com.dornevia.arc.ui.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;

import app.ui.AndroidUtilsKt;
import app.ui.ProgramExtensionsKt;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.AudioProgram;
import com.dornevia.arc.data.model.BackMode;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.Program;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import menu.MenuItem;

import mvp.BasePresenter;
import app.resources.ResourceManager;

import app.engine.ArcEngine;
import app.engine.PairingEngine;

/**
 * Presenter for the programs view.
 */
public final class HomePresenterImpl extends BasePresenter<HomeView> implements HomePresenter, ArcEngine.CommandListener, PairingEngine.PairingListener {

    private static final String TAG = HomePresenterImpl.class.getSimpleName();
    private final DeviceSetAccessor storage;
    /**
     * Filtered programs from the device set; index 0 always exists after loadPrograms, and the
     * last entry is always the unset program.
     */
    private List<Program> allPrograms;
    private AppPreferences appPrefHelper;
    private final AudioManager audioManager;
    private final AlarmManager alarmManager;
    private final PendingIntent pendingIntent;
    /**
     * Picks toggleMute's next command code; program changes, sendCommandCode and volume up reset
     * it to false.
     */
    private boolean overlayShown;
    private final Handler handler;
    /**
     * The most recently posted command, kept so detachView can remove it from the handler; each
     * scheduleCommand replaces it.
     */
    private Runnable pendingRunnable;


    /**
     * Construct HomePresenter
     *
     * @param storage       accessor for the stored device set.
     * @param arcEngine     The engine which executes the commands
     * @param appPrefHelper Helper class for the app preferences.
     * @param audioManager  audio manager used for the audio focus.
     */
    public HomePresenterImpl(DeviceSetAccessor storage,
                             ArcEngine arcEngine,
                             AppPreferences appPrefHelper,
                             AudioManager audioManager,
                             ResourceManager resourceManager,
                             AlarmManager alarmManager,
                             PendingIntent pendingIntent) {
        super(arcEngine, appPrefHelper, resourceManager);
        this.storage = storage;
        this.appPrefHelper = appPrefHelper;
        this.audioManager = audioManager;
        this.alarmManager = alarmManager;
        this.pendingIntent = pendingIntent;
        // Bound to the main looper whatever thread builds the presenter, so every queued command
        // runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        // Registers for command, pairing and audio focus callbacks; detachView removes this
        // registration.
        getArcEngine().addListener(this);
    }


    /**
     * Posts instead of running directly, so callers finish their view updates, such as the toast,
     * before the engine executes the code.
     */
    private void scheduleCommand(final int cmdCode) {
        pendingRunnable = () -> runScheduledCommand(this, cmdCode);
        handler.post(pendingRunnable);
    }


    private void showDirectionalFocus() {
        // A QR code session uses the device set's SmartSpeak language; otherwise the view's own
        // locale.
        Locale locale = hasQrCode() ? storage.getDeviceSet().getSmartSpeakLanguage() : getView().getLocale();
        // Only a shell style that maps to BackMode.FULL shows the focus with a back.
        boolean isFullBack = BackMode.Companion.backModeOf(storage.getDeviceSet().getShellStyle()) == BackMode.FULL;
        getView().showDirectionalFocus(isFullBack, locale);
    }


    private void sendPairingCommand() {
        // Uses command code 4 with the default program; mask 4 turns announceProgram into true, so
        // a toast is shown.
        HomePresenter.HomePresenterDefaults.sendProgramChangeCommand(this, 4, Program.Companion.getDefault(), false, 4, null);
    }


    /**
     * Send a program change command to the {@link ArcEngine}.
     *
     * @param program program to set
     */
    private void sendProgramCommand(Program program) {
        // The program's own id serves as the command code.
        HomePresenter.HomePresenterDefaults.sendProgramChangeCommand(this, program.getProgramId(), program, false, 4, null);
    }


    private void loadSettingsItems() {
        boolean isEnergyCell = HearingAidType.Companion.typeOfSettings(this.storage.getDeviceSet()) == HearingAidType.ENERGYCELL;
        // toMutableList builds a new list, so the removeAll calls below leave HomeMenu's list
        // unchanged.
        List<MenuItem> menuItems = CollectionsKt.toMutableList(HomeMenu.Companion.getItems());
        if (isEnergyCell) {
            CollectionsKt.removeAll(menuItems, DalnoVelFilter.INSTANCE);
            // Finds the first item with the default item's title resource, or null when the list
            // has none.
            Iterator it = menuItems.iterator();
            Object obj;
            while (true) {
              if (!it.hasNext()) {
                  obj = null;
                  break;
              } else {
                  obj = it.next();
                  if (((MenuItem) obj).titleResId == HomeMenu.Companion.getDefaultItem().titleResId) {
                      break;
                  }
              }
            }
            MenuItem defaultItem = (MenuItem) obj;
            if (defaultItem != null) {
                // The default item is checked only while no reminder is saved.
                defaultItem.checked = !this.appPrefHelper.hasReminder();
            }
        } else {
            CollectionsKt.removeAll(menuItems, DefaultItemFilter.INSTANCE);
        }
        getView().showMenuItems(menuItems);
    }


    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        // Programs load before the menu, and both need the view just attached because they call
        // getView().
        loadPrograms();
        loadSettingsItems();
    }


    @Override
    public void detachView() {
        super.detachView();
        getArcEngine().removeListener(this);
        if (handler != null) {
            if (pendingRunnable != null) {
                // Cancels the last queued command so it cannot reach the engine after the view is
                // gone.
                handler.removeCallbacks(pendingRunnable);
            }
        }
    }


    @Override
    public void onPairingSuccess(int programId) {
        Logger.log(TAG, "Pairing Command executed successfully");
    }


    @Override
    public void onPairingStep(int step) {
    }


    @Override
    public void onCommandSuccess() {
        Logger.log(TAG, "Command executed successfully");
    }


    @Override
    public void onCommandError(Exception ex) {
        Logger.log(TAG, "Error executing command !!!");
    }


    @Override
    public void onAudioFocusLost() {
        getView().setLoading(false);
        // Loading stops before focus is given up, so the view does not keep spinning.
        abandonAudioFocus(audioManager);
    }


    @Override
    public void onAudioFocusGained() {
        // Loading is shown and focus requested only when the base presenter reports focus
        // available.
        if (isAudioFocusAvailable()) {
            getView().setLoading(true);
            requestAudioFocus(audioManager);
        }
    }


    /**
     * Rebuilds allPrograms from the stored set and also hands that set to the engine, so the
     * engine and the list always come from the same device set.
     */
    public void loadPrograms() {
        HearingAidSettings settings = storage.getDeviceSet();
        getArcEngine().setDeviceSet(settings);
        Iterable elements = settings.getPrograms();
        Collection destination = new ArrayList();
        for (Object element : elements) {
            Program program = (Program) element;
            // A program is dropped only if it is both the PHONE SmartSpeak program and long press;
            // a PHONE program without long press stays.
            boolean keep = program.getSmartSpeakA() != AudioProgram.PHONE.getIndex() || !program.isLongPress();
            if (keep) {
                destination.add(element);
            }
        }
        allPrograms = new ArrayList();
        allPrograms.addAll((List) destination);
        if (allPrograms.isEmpty()) {
            // Guarantees index 0 for sendDefaultProgramCommand, showProgramInfo and
            // getResetHelpText even when every stored program was filtered out.
            allPrograms.add(0, Program.Companion.getDefault());
        }
        // Appended after the possible default, so the list always has at least two entries and the
        // unset one is last.
        allPrograms.add(Program.Companion.getUnset());
        Locale locale = appPrefHelper.isQrCodeSession() ?
                storage.getDeviceSet().getSmartSpeakLanguage() :
                getView().getLocale();
        getView().showProgramList(allPrograms, locale);
    }


    /**
     * Send program change command to ArcEngine
     *
     * @param commandCode   Command code.
     * @param program       Program to be set.
     * @param announceProgram Determine whether to announce the program or not.
     */
    @Override
    public void sendProgramChangeCommand(int commandCode, Program program, boolean announceProgram) {
        // The command is queued first, the overlay flag cleared, and the toast shown only when
        // announcing, in the SmartSpeak language.
        scheduleCommand(commandCode);
        setOverlayShown(false);
        if (announceProgram) {
            getView().showCommandToast(commandCode, program, this.storage.getDeviceSet().getSmartSpeakLanguage());
        }
    }


    public void sendRefreshCommand() {
        scheduleCommand(5);
        // Mask 6 makes the toast use a Program(0, 0, 0, false) and Locale.US instead of the null
        // arguments.
        HomeView.HomeViewDefaults.showCommandToast(getView(), 5, null, null, 6, null);
    }


    @Override
    public void sendCommandCode(int commandCode) {
        setOverlayShown(false);
        scheduleCommand(commandCode);
        HomeView.HomeViewDefaults.showCommandToast(getView(), commandCode, null, null, 6, null);
    }


    @Override
    public void sendDefaultProgramCommand() {
        // Command code 10 with the first listed program; the program is announced only in a QR
        // code session.
        sendProgramChangeCommand(10, allPrograms.get(0), appPrefHelper.isQrCodeSession());
    }


    @Override
    public void sendVolumeUpCommand() {
        scheduleCommand(1);
        setOverlayShown(false);
        HomeView.HomeViewDefaults.showCommandToast(getView(), 1, null, null, 6, null);
    }


    @Override
    public void sendVolumeDownCommand() {
        scheduleCommand(2);
        // Unlike volume up, this leaves overlayShown unchanged.
        HomeView.HomeViewDefaults.showCommandToast(getView(), 2, null, null, 6, null);
    }


    @Override
    public Program selectProgram(int position) {
        // A position outside the list throws IndexOutOfBoundsException. The default entry starts
        // pairing. The unset entry sends no command and only opens the directional focus.
        Program program = allPrograms.get(position);
        if (Intrinsics.areEqual(program, Program.Companion.getDefault())) {
            sendPairingCommand();
        } else if (Intrinsics.areEqual(program, Program.Companion.getUnset())) {
            showDirectionalFocus();
        } else {
            sendProgramCommand(program);
        }
        return program;
    }


    @Override
    public void toggleAutoMode() {
        // Only flips the view's switch to the opposite of the device state; the device changes
        // when the view calls enableAutoMode or disableAutoMode.
        getView().setAutoModeChecked(!getDevice().isAutoModeEnabled());
    }


    @Override
    public void enableAutoMode() {
        getDevice().setAutoModeEnabled(true);
    }


    @Override
    public void disableAutoMode() {
        getDevice().setAutoModeEnabled(false);
    }


    @Override
    public void updateEnergyCellView() {
        boolean isEnergyCell = HearingAidType.Companion.typeOfSettings(this.storage.getDeviceSet()) == HearingAidType.ENERGYCELL;
        // The reminder alert shows only for an energy cell set with no saved reminder.
        getView().setReminderAlertVisible(!this.appPrefHelper.hasReminder() && isEnergyCell, 0);
    }


    @Override
    public Program getProgram(int position) {
        // Reading the default program also queues refresh command 5 and its toast as a side
        // effect; other positions only return the program.
        Program program = allPrograms.get(position);
        if (Intrinsics.areEqual(program, Program.Companion.getDefault())) {
            sendRefreshCommand();
        }
        return program;
    }


    @Override
    public void showProgramInfo() {
        Program program = allPrograms.get(0);
        // Program info shows only in a QR code session whose first program is regular; otherwise
        // the reset hint is shown.
        boolean isRegularProgram = appPrefHelper.isQrCodeSession() && ProgramExtensionsKt.isRegularProgram(program);
        if (isRegularProgram) {
            getView().showProgramInfo(program, storage.getDeviceSet().getSmartSpeakLanguage());
        } else {
            getView().showResetHint();
        }
    }


    @Override
    public void toggleMute() {
        // With overlayShown false it sends 7 and sets the flag true; the next call sends 8 and
        // sets it back to false.
        int code = isOverlayShown() ? 8 : 7;
        setOverlayShown(!isOverlayShown());
        scheduleCommand(code);
        HomeView.HomeViewDefaults.showCommandToast(getView(), code, null, null, 6, null);
    }


    @Override
    public int getVolume() {
        Integer volume = getDevice().getVolume();
        // Throws NullPointerException when the device reports no volume, instead of failing later
        // on unboxing.
        Intrinsics.checkNotNull(volume);
        return volume;
    }


    @Override
    public boolean hasQrCode() {
        return appPrefHelper.isQrCodeSession();
    }


    @Override
    public boolean isOverlayShown() {
        return overlayShown;
    }


    public void setOverlayShown(boolean value) {
        overlayShown = value;
    }


    /**
     * Run by the posted runnable; the presenter is passed as the engine's listener, so success and
     * error reach onCommandSuccess and onCommandError.
     */
    private static final void runScheduledCommand(HomePresenterImpl presenter, int cmdCode) {
        presenter.getArcEngine().executeCommand(cmdCode, presenter);
    }


    @Override
    public void resetDevice() {
        // Resets the device to program 0 and volume 0, deletes the saved reminder and cancels the
        // pending reminder alarm.
        getDevice().setCurrentProgram(0);
        getDevice().setVolume(0);
        appPrefHelper.saveReminder(null);
        alarmManager.cancel(pendingIntent);
    }


    @Override
    public String getResetHelpText(Context context) {
        Program resetProgram = allPrograms.get(0);
        // The QR template is chosen only when the first program is regular in a QR code session;
        // the same test below decides whether a name is inserted.
        int resetHelpId = appPrefHelper.isQrCodeSession() && ProgramExtensionsKt.isRegularProgram(resetProgram) ?
                R.string.help_overlay_reset_qr :
                R.string.help_overlay_reset_no_qr;
        if (appPrefHelper.isQrCodeSession() && ProgramExtensionsKt.isRegularProgram(resetProgram)) {
            String resetTemplate = context.getResources().getString(resetHelpId);
            Resources localizedResources = AndroidUtilsKt.getLocalizedResources(
                    context,
                    storage.getDeviceSet().getSmartSpeakLanguage());
            String resetLabel = ProgramExtensionsKt.getProgramLabel(resetProgram, localizedResources);
            // Replaces each "__program_name__" case-sensitively with the first program's label,
            // read from resources localized to the SmartSpeak language.
            return StringsKt.replace(resetTemplate, "__program_name__", resetLabel, false);
        }
        // Without a regular first program the template with no program name is used.
        return context.getResources().getString(resetHelpId);
    }
}
