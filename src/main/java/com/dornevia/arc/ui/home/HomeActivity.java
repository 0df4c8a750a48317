/*
 * Builds the home screen from HomeBinding and adds a separately inflated side menu to the drawer.
 * On a fresh start it also adds the overlay fragments and asks for the Bluetooth permission.
 * runCommand sends each control's command, drops it while the loading flag is set, and afterwards
 * syncs the mute overlay with the presenter. The presenter calls back through the HomeView methods
 * to fill the program list, menu, toasts and help. A program tap records its row, which
 * showDirectionalFocus later anchors to. The headset receiver is registered only between onStart
 * and onStop, and it shows or dismisses one device dialog kept under its tag.
 */
package com.dornevia.arc.ui.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.headset.DeviceDialogFragment;
import app.headset.HeadsetListener;
import app.headset.HeadsetReceiver;
import app.helper.HomeDataHelper;
import app.home.ActivityPresenter;
import app.resources.ResourceManager;
import app.ui.AndroidUtilsKt;
import app.ui.BlinkAnimator;
import app.ui.PermissionDialogs;
import app.ui.ProgramExtensionsKt;
import app.ui.VolumeController;
import app.ui.binding.HomeBinding;
import app.ui.binding.ProgramListBinding;

import base.BaseActivity;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.AudioProgram;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ProgramPreset;
import com.dornevia.arc.ui.custom.DialogHolderFragment;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusDialog;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusLeafs;
import com.dornevia.arc.ui.home.helpDialog.HelpDialogFragment;
import com.dornevia.arc.ui.more.MoreActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import menu.MenuItem;
import ui.help.HelpItem;
import ui.programs.ProgramAdapter;
import ui.programs.ProgramClickListener;
import ui.programs.ProgramSpacingDecoration;
import ui.programs.ProgramTouchListener;

/**
 * The main screen for a signed-in user: the programs of the stored device set, volume, mute and
 * reset, the directional focus, the side menu, the help and the audio-route watch. Every control
 * goes through the presenter, which sends its command through the engine.
 */
public final class HomeActivity extends BaseActivity implements HomeView, ProgramClickListener,
        DirectionalFocusLeafs.DirectionalFocusListener, HeadsetListener {
    /**
     * Overlays and dialogs are found again only through these tags, so each must match the tag the
     * fragment was added or shown with.
     */
    private static final String TAG_HELP = "help_bubbles";
    private static final String TAG_DIRECTIONAL_FOCUS = "directional_focus";
    private static final String TAG_FIRST_TIME_HELP = "first_time_help";
    private static final String TAG_DEVICE = "device_dialog";
    /**
     * Looked up when the missing-permission dialog's action runs, to close that dialog before
     * settings open.
     */
    private static final String TAG_MISSING_PERMISSION = "missing_permission_dialog";
    /**
     * onRequestPermissionsResult checks this code to tell its own request from any other.
     */
    private static final int BLUETOOTH_PERMISSION_REQUEST = 1;

    /**
     * These public fields are never assigned in this class, but onCreate already uses
     * blinkAnimator, presenter and dataHelper, so they must be set before it runs.
     */
    public HomePresenter presenter;
    public BlinkAnimator blinkAnimator;
    public ActivityPresenter activityPresenter;
    public VolumeController volumeController;
    public HomeDataHelper dataHelper;
    public ResourceManager resourceManager;

    private HomeBinding binding;
    private ProgramListBinding content;
    private LinearLayout menu;
    /**
     * One receiver serves the whole activity; onStart registers it and onStop unregisters it, so
     * it is only live while the activity is visible.
     */
    private final HeadsetReceiver headsetReceiver = new HeadsetReceiver();
    /**
     * Row of the last program tap; showDirectionalFocus anchors its dialog to this row and does
     * nothing while it is null.
     */
    private View clickedRow;
    /**
     * The presenter sets this through setLoading; while it is true, runCommand and both list click
     * handlers ignore input.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        content = binding.appBarHome.homeContent;
        // The hardware volume keys set the media volume the commands play at.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The drawer is passed only for layout params and the view is added by hand, so menu holds
        // the LinearLayout itself, which showMenuItems fills.
        menu = (LinearLayout) getLayoutInflater().inflate(R.layout.home_menu, binding.drawerLayout, false);
        binding.drawerLayout.addView(menu);
        // On a restore the fragment manager brings the overlays back itself, so adding them again
        // would put duplicates under the same tags; the permission request is not repeated either.
        if (savedInstanceState == null) {
            addOverlays();
            askBluetoothPermission();
        }
        blinkAnimator.setTargetView(content.toast);
        bindControls();
        // Attaching comes last, once the toast target and every click handler are in place.
        presenter.attachView(this);
    }

    /**
     * The help bubbles, the directional focus and the first-time help lie over the whole screen
     * and stay hidden until shown; the first two hide themselves once their views exist.
     */
    private void addOverlays() {
        HelpDialogFragment firstTimeHelp = new HelpDialogFragment();
        // commitNow runs the transaction at once, so the fragments can be found by tag straight
        // away, e.g. in onPostCreate; hide keeps the first-time help out of sight until
        // showFirstTimeHelp.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DialogHolderFragment(), TAG_HELP)
                .add(android.R.id.content, new DirectionalFocusDialog(), TAG_DIRECTIONAL_FOCUS)
                .add(android.R.id.content, firstTimeHelp, TAG_FIRST_TIME_HELP)
                .hide(firstTimeHelp)
                .commitNow();
    }

    private void bindControls() {
        content.btnBurgerMenu.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // The help items are built anew on each tap from the current views and the presenter's
        // reset text.
        content.btnHelp.setOnClickListener(v -> showHelp(dataHelper.getHelpItems(content, presenter.getResetHelpText(this))));
        content.btnSoundMenu.setOnClickListener(v -> activityPresenter.showSoundMenu());
        // Screen 5 is the refill reminder screen of HomeMenu.
        content.alertIcon.setOnClickListener(v -> openScreen(5));
        content.resetButton.setOnClickListener(v -> runCommand(presenter::sendDefaultProgramCommand));
        // A long press only shows program info; unlike a tap, it does not go through runCommand,
        // so it works even while loading.
        content.resetButton.setOnLongClickListener(v -> {
            presenter.showProgramInfo();
            return true;
        });
        content.include2.imgVolumeUp.setOnClickListener(v -> {
            runCommand(presenter::sendVolumeUpCommand);
            // The animation is played outside runCommand, so it plays even when loading makes
            // runCommand drop the command.
            content.include2.animationVolumeUp.playAnimation();
        });
        content.include2.imgVolumeDown.setOnClickListener(v -> {
            runCommand(presenter::sendVolumeDownCommand);
            content.include2.animationVolumeDown.playAnimation();
        });
        content.include2.imgMute.setOnClickListener(v -> {
            runCommand(presenter::toggleMute);
            content.include2.animationMute.playAnimation();
        });
    }

    /**
     * Runs a control's command unless one is still playing, then shows the mute overlay as the
     * presenter now has it (any program or volume-up command lifts it).
     */
    private void runCommand(Runnable command) {
        if (!loading) {
            command.run();
            content.layoutBlack.setVisibility(presenter.isOverlayShown() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The overlays have their views from onStart on.
        if (savedInstanceState == null && !dataHelper.isHelpDone()) {
            ((HelpDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_FIRST_TIME_HELP)).showFirstTimeHelp();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        headsetReceiver.setListener(this);
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(headsetReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reminder may have been set on the More screen meanwhile.
        presenter.updateEnergyCellView();
    }

    @Override
    protected void onStop() {
        // Unregistering first and then clearing the listener means the receiver keeps no reference
        // to the stopped activity.
        unregisterReceiver(headsetReceiver);
        headsetReceiver.setListener(null);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Counterpart of attachView in onCreate, done before super tears the views down.
        presenter.detachView();
        super.onDestroy();
    }

    /** Called by HelpDialogFragment when the user closes the first-time help. */
    public void onHelpDismissed() {
        // Stores that the help was seen, which isHelpDone reports, so onPostCreate skips the
        // first-time help on later starts.
        dataHelper.setHelpDone();
    }

    private void openScreen(int screen) {
        // The menu rows and the alert icon both come here, so the drawer is closed whichever one
        // was used; the screen extra tells MoreActivity which page to open.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, MoreActivity.class).putExtra("screen", screen));
    }

    private void showHelp(List<HelpItem> items) {
        // This is the holder that addOverlays added, or that was restored with the activity.
        DialogHolderFragment holder = (DialogHolderFragment) getSupportFragmentManager().findFragmentByTag(TAG_HELP);
        holder.showHelp(content.programListHolder, items);
        // Shows the holder, which is hidden between two helps.
        holder.toggleWithAnimation(content.btnHelp);
    }

    // HomeView

    @Override
    public void showProgramList(List<Program> programs, Locale locale) {
        // Each call makes a new adapter that replaces the old one.
        ProgramAdapter adapter = new ProgramAdapter(programs, true, locale);
        adapter.setDirectionalFocusListener(this);
        RecyclerView list = content.programList;
        // The layout manager is null only on the first call, so the spacing decoration and touch
        // listener are added once and do not stack on later calls.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            list.addItemDecoration(new ProgramSpacingDecoration(this));
            list.addOnItemTouchListener(new ProgramTouchListener(this, false, this));
        }
        list.setAdapter(adapter);
    }

    @Override
    public void showProgramInfo(Program program, Locale locale) {
        String label = ProgramExtensionsKt.getProgramLabelFor(program, this, locale);
        // A single bubble anchored on the reset button, like showResetHint, but with the program's
        // label as its caption.
        showHelp(Collections.singletonList(new HelpItem(presenter.getResetHelpText(this), label, 0, 0, content.resetButton, (short) 9, (short) 2, 0, 0)));
    }

    @Override
    public void showMenuItems(List<MenuItem> items) {
        // The menu is rebuilt from scratch on each call, so old rows do not pile up.
        menu.removeAllViews();
        for (MenuItem item : items) {
            CheckedTextView row = (CheckedTextView) getLayoutInflater().inflate(R.layout.home_menu_item, menu, false);
            row.setText(item.titleResId);
            row.setChecked(item.checked);
            // Each row captures its own item, so every row opens its own screen.
            row.setOnClickListener(v -> openScreen(item.screen));
            menu.addView(row);
        }
    }

    /**
     * Opens the directional focus from the tapped entry; without back support (withBack false)
     * the back leaf is left out.
     */
    @Override
    public void showDirectionalFocus(boolean withBack, Locale locale) {
        DirectionalFocusDialog dialog = (DirectionalFocusDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIRECTIONAL_FOCUS);
        // Returns quietly when the overlay is missing or no program row has been tapped yet.
        if (dialog == null || clickedRow == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("key_locale", locale.toLanguageTag());
        // 7 is 3 with bit 4 added; going by the method's comment, that bit keeps the back leaf.
        arguments.putInt("key_leaf_flags", withBack ? 7 : 3);
        dialog.setArguments(arguments);
        dialog.resManager = resourceManager;
        dialog.setListener(this);
        // The dialog opens from the tapped row's directional-focus image and text.
        dialog.show(clickedRow.findViewById(R.id.imageDirectionalFocus), clickedRow.findViewById(R.id.textDirectionalFocus), 1.0f, true);
    }

    @Override
    public void setAutoModeChecked(boolean isChecked) {
        // The sound-menu icon, the activity presenter and then the home presenter all follow the
        // same checked state, in that order.
        content.imgSoundMenuIcon.setActivated(isChecked);
        activityPresenter.setAutoModeChecked(isChecked);
        if (isChecked) {
            presenter.enableAutoMode();
        } else {
            presenter.disableAutoMode();
        }
    }

    /**
     * Program commands show the program's name and toast icon. The others come with an empty
     * program: a directional-focus leaf is named by its preset, the rest by the command.
     */
    @Override
    public void showCommandToast(int cmdCode, Program program, Locale locale) {
        // Resources for the given locale, so the toast follows the presenter's language rather
        // than the system's.
        Resources resources = AndroidUtilsKt.getLocalizedResources(this, locale);
        // Program id 0 marks the empty program; e.g. volume up comes as cmdCode 1 with an empty
        // program, so the preset is ProgramPreset.from(1), and if that is UNKNOWN, commandName(1)
        // gives home_toast_volume_up.
        boolean hasProgram = program.getProgramId() != 0;
        ProgramPreset preset = hasProgram ? ProgramExtensionsKt.getProgramKind(program) : ProgramPreset.from(cmdCode);
        String text;
        if (hasProgram) {
            text = ProgramExtensionsKt.getProgramLabel(program, resources);
        } else {
            text = resources.getString(preset != ProgramPreset.UNKNOWN ? preset.getProgramName() : commandName(cmdCode));
        }
        TextView toast = content.toast;
        toast.setText(text);
        // The icon goes above the text; it comes from the preset even for a plain command, UNKNOWN
        // included.
        toast.setCompoundDrawablesWithIntrinsicBounds(0, preset.getToastIconDrawable(), 0, 0);
        // Blinks the toast view that onCreate made the animator's target.
        blinkAnimator.startAnimation();
    }

    /**
     * Any code not listed falls back to the generic home_toast_command text.
     */
    private static int commandName(int cmdCode) {
        switch (cmdCode) {
            case 1:
                return R.string.home_toast_volume_up;
            case 2:
                return R.string.home_toast_volume_down;
            case 5:
                return R.string.home_toast_refresh;
            case 7:
                return R.string.home_toast_mute;
            case 8:
                return R.string.home_toast_unmute;
            default:
                return R.string.home_toast_command;
        }
    }

    @Override
    public Locale getLocale() {
        // The primary locale of the current configuration, not the locale stored at startup.
        return AndroidUtilsKt.getPrimaryLocale(getResources().getConfiguration());
    }

    /** Controls take no new command while one is playing. */
    @Override
    public void setLoading(boolean flag) {
        loading = flag;
    }

    /** The energy-cell alert: a reminder to set, shown while none is saved. */
    @Override
    public void setReminderAlertVisible(boolean visible, int... programIds) {
        content.alertIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResetHint() {
        // Same bubble as showProgramInfo, but with no caption.
        showHelp(Collections.singletonList(new HelpItem(presenter.getResetHelpText(this), null, 0, 0, content.resetButton, (short) 9, (short) 2, 0, 0)));
    }

    // ProgramClickListener

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // RecyclerView reports NO_POSITION when the row's position is not known, e.g. while the
        // list changes; such taps are dropped.
        if (!loading && position != RecyclerView.NO_POSITION) {
            // The row is recorded before the command, so that a directional-focus dialog opened
            // for this program anchors on it.
            clickedRow = view;
            runCommand(() -> presenter.selectProgram(position));
        }
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View view, int position) {
        if (!loading && position != RecyclerView.NO_POSITION) {
            // Unlike a tap, this sends no command and leaves clickedRow unchanged.
            presenter.getProgram(position);
        }
    }

    // DirectionalFocusListener

    @Override
    public void onDialogPause() {
    }

    /**
     * Hiding needs no action here; the choice arrives through onDirectionalFocusSelected.
     */
    @Override
    public void onDialogHide() {
    }

    /**
     * A leaf sends the AudioProgram index of its preset (LeftFocus, RightFocus, Front, Back); a tap
     * beside the leaves sends nothing.
     */
    @Override
    public void onDirectionalFocusSelected(DirectionalFocusLeafs.DirectionalFocus focus) {
        switch (focus) {
            case LEFT:
                presenter.sendCommandCode(AudioProgram.LEFT.getIndex());
                break;
            case RIGHT:
                presenter.sendCommandCode(AudioProgram.RIGHT.getIndex());
                break;
            case FRONT:
                presenter.sendCommandCode(AudioProgram.FRONT.getIndex());
                break;
            case BACK:
                presenter.sendCommandCode(AudioProgram.BACK.getIndex());
                break;
            default:
                break;
        }
    }

    // HeadsetListener: while a headset or another audio device takes the sound, the commands do
    // not reach the hearing aids, so a blocking dialog asks to remove it.

    @Override
    public void onHeadsetUnplugged() {
        // An unplugged wired headset and a disconnected device both dismiss the same dialog.
        dismissDeviceDialog();
    }

    @Override
    public void onDeviceConnected() {
        showDeviceDialog();
    }

    @Override
    public void onDeviceDisconnected() {
        dismissDeviceDialog();
    }

    @Override
    public void onBluetoothConnected() {
        showDeviceDialog();
    }

    private void showDeviceDialog() {
        FragmentManager fragments = getSupportFragmentManager();
        // The tag check keeps repeated connect broadcasts from stacking dialogs; showNow commits
        // at once, so the next check already finds this one.
        if (fragments.findFragmentByTag(TAG_DEVICE) == null) {
            DeviceDialogFragment.newInstance().showNow(fragments, TAG_DEVICE);
        }
    }

    private void dismissDeviceDialog() {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DEVICE);
        if (dialog != null) {
            // dismissAllowingStateLoss still works after the activity's state has been saved,
            // where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    /** The Bluetooth broadcasts need the connect permission from Android 12 on. */
    private void askBluetoothPermission() {
        // Below Android 12 nothing is asked; from 12 on, only when the permission is missing, and
        // the system request runs only from the dialog's button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            PermissionDialogs.showPermissionDialog(this, (dialog, which) -> ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT}, BLUETOOTH_PERMISSION_REQUEST));
        }
    }

    /** A refusal that Android no longer asks about leads to the app settings. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, counts as a refusal here.
        if (requestCode == BLUETOOTH_PERMISSION_REQUEST
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
            PermissionDialogs.showMissingPermissionDialog(this, () -> {
                ((DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_MISSING_PERMISSION)).dismiss();
                // A package URI for this app's own name opens its details page in the system
                // settings.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            });
        }
    }
}
