package app.presenter;

import app.engine.ArcEngine;
import app.storage.AppPreferences;

import base.BasePresenter;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.Side;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;

import onboarding.OnboardingPresenter;

/**
 * Restart page: title, text and video follow the hearing aid of the page; the side is named only in
 * the flow that restarts both sides one after the other.
 */
public class ChildPresenterImpl extends BasePresenter<OnboardingPresenter, RestartVideoFragment>
        implements ChildPresenter {
    private Device device;
    private boolean dualFlow;

    public ChildPresenterImpl(ArcEngine arcEngine, AppPreferences appPrefHelper, OnboardingPresenter parentPresenter) {
        super(arcEngine, appPrefHelper, parentPresenter, parentPresenter.getResourceManager());
    }

    @Override
    public void setup(Device device, boolean dualFlow) {
        this.device = device;
        this.dualFlow = dualFlow;
    }

    @Override
    public int title() {
        if (!dualFlow) {
            return R.string.restart_title;
        }
        return device.getSide() == Side.LEFT ? R.string.restart_left_title : R.string.restart_right_title;
    }

    @Override
    public int body() {
        switch (onboardingType()) {
            case ENERGYCELL:
                return R.string.restart_body_energycell;
            case ITE:
            case MICRO_CIC:
                return R.string.restart_body_ite;
            default:
                return R.string.restart_body;
        }
    }

    @Override
    public HearingAidType onboardingType() {
        return HearingAidType.Companion.typeOf(device.getShell(), device.getPowerSource());
    }

    /**
     * The type, and so the help, is known only from a scanned QR code.
     */
    @Override
    public boolean isHelpVisible() {
        return getPrefHelper().isQrCodeSession();
    }

    @Override
    public int containerId() {
        return R.string.restart_help_body;
    }

    @Override
    public void next() {
        getParentPresenter().next();
    }
}
