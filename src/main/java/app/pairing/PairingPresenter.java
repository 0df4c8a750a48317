/*
 * Drives the pairing step of onboarding. It listens to ArcEngine for connection and pairing events
 * and forwards them to a PairingView, and it picks the title and help text from the device being
 * paired. The constructor registers it as an ArcEngine listener, and onDetach removes it again
 * along with any queued work. postPendingAction queues a main-thread call that passes this
 * presenter to the engine's startPairing. setDevice must run before getPairingDevice; until then
 * updateTitle and updateHelpText do nothing.
 */
package app.pairing;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.storage.AppPreferences;

import base.BasePresenter;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.Side;

import app.engine.ArcEngine;
import app.engine.PairingEngine;

import kotlin.jvm.internal.Intrinsics;

import onboarding.OnboardingPresenter;
import onboarding.PageCountProvider;

/**
 * Presenter of the pairing step in onboarding.
 */
public final class PairingPresenter
        extends BasePresenter<OnboardingPresenter, PairingView>
        implements
        ArcEngine.ConnectionListener, PairingEngine.PairingListener, PageCountProvider {

    private final AppPreferences appPrefHelper;
    private final AudioManager audioManager;
    /**
     * Returned by getPageCount and never changed in this class.
     */
    private int defaultStep = 3;
    /**
     * Bound to the main looper, so posted actions run on the UI thread.
     */
    private Handler handler;
    /**
     * Public and null until setDevice runs.
     */
    public Device device;
    /**
     * Set from the last onPairingStep call.
     */
    private int currentStep;


    public PairingPresenter(
            ArcEngine arcEngine,
            AppPreferences appPrefHelper,
            AudioManager audioManager,
            OnboardingPresenter parentPresenter
    ) {
        super(arcEngine, appPrefHelper, parentPresenter, parentPresenter.getResourceManager());
        // Kotlin's Intrinsics checks throw when an argument is null.
        Intrinsics.checkNotNullParameter(arcEngine, "arcEngine");
        Intrinsics.checkNotNullParameter(appPrefHelper, "appPrefHelper");
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");


        this.appPrefHelper = appPrefHelper;
        this.audioManager = audioManager;
        this.handler = new Handler(Looper.getMainLooper());
        // Registered at construction; within this class only onDetach removes it.
        getArcEngine().addListener(this);
    }

    public void postPendingAction() {
        PairingPresenter _this_ = this;
        // Deferred to a later main-loop pass instead of run at once; onDetach cancels it.
        Runnable runnable = () -> runPendingAction(_this_);
        handler.post(runnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every action still queued is removed, also one posted before a second call.
        handler.removeCallbacksAndMessages(null);
        // A presenter without its view must not be told of later pairings.
        getArcEngine().removeListener(this);
    }

    public void updateTitle(boolean leftRightSpecificText) {
        // The field is checked directly, since getPairingDevice() never returns a usable device while it
        // is unset.
        if (device == null) {
            return;
        }
        // Example: with leftRightSpecificText true, a LEFT device gives pair_left_title and any
        // other side gives pair_right_title; with false the title is pair_title whatever the side.
        int title = leftRightSpecificText ? (
                getPairingDevice().getSide() == Side.LEFT ?
                        R.string.pair_left_title : R.string.pair_right_title)
                : R.string.pair_title;
        getView().setTitle(title);
    }

    public void updateHelpText() {
        if (device == null) {
            return;
        }
        Integer helpTextId;
        getPairingDevice();
        // The hearing aid type is derived from the device's shell and power source.
        HearingAidType type = HearingAidType.Companion.typeOf(getPairingDevice().getShell(), getPairingDevice().getPowerSource());
        // Outside a QR code session the first help text is shown whatever the type. Only QR
        // sessions choose by type, falling back to the general body for types other than
        // ENERGYCELL and MICRO_CIC.
        if (!appPrefHelper.isQrCodeSession()) {
            helpTextId = R.string.help_pair_text1;
        } else if (type == HearingAidType.ENERGYCELL) {
            helpTextId = R.string.pairing_help_body_energycell;
        } else if (type == HearingAidType.MICRO_CIC) {
            helpTextId = R.string.pairing_help_body_mcic;
        } else {
            helpTextId = R.string.pairing_help_body_general;
        }
        getView().showHelpText(helpTextId);
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
        // handleConnected and handleDisconnected come from the base presenter and receive this
        // presenter's audio manager.
        handleConnected(audioManager);
    }

    @Override
    public void onDisconnected() {
        handleDisconnected(audioManager);
    }

    @Override
    public void onPairingStep(int step) {
        // Stored before the view is told, so the step is already current when progress shows.
        this.currentStep = step;
        getView().showPairingProgress();
    }

    @Override
    public void onPairingSuccess(int programId) {
    }

    @Override
    public void onConnectionError(Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        getView().showError();
    }

    @Override
    public int getPageCount() {
        // Always 3 here.
        return this.defaultStep;
    }

    public int getPairingDelay() {
        // Example: with Bluetooth A2DP audio on the delay is 6250, otherwise 2250; the unit is not
        // fixed in this class.
        return audioManager.isBluetoothA2dpOn() ? 6250 : 2250;
    }

    /**
     * Returns the device, or throws Kotlin's uninitialized-property exception for "device" when
     * setDevice has not run.
     */
    public final Device getPairingDevice() {
        Device device = this.device;
        if (device != null) {
            return device;
        }
        Intrinsics.throwUninitializedPropertyAccessException("device");
        return null;
    }

    public final void setDevice(Device device) {
        // Null is rejected, so after one call the field is never null again.
        Intrinsics.checkNotNullParameter(device, "<set-?>");
        this.device = device;
    }

    public void next() {
        OnboardingPresenter parentPresenter = getParentPresenter();
        // Does nothing when the base class has no parent presenter.
        if (parentPresenter != null) {
            parentPresenter.next();
        }
    }
    private static final void runPendingAction(PairingPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs from the handler queue; this presenter is the argument given to startPairing.
        this$0.getArcEngine().startPairing(this$0);
    }
}
