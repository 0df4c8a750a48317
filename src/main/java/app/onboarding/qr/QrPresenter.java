package app.onboarding.qr;

import app.engine.ArcEngine;
import app.qrcode.QrCodeData;
import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;

import base.BasePresenter;

import com.dornevia.arc.data.model.HearingAidSettings;

import onboarding.OnboardingPresenter;

/**
 * Presenter of the QR page: a scanned set, or none when skipped, decides the pages that follow.
 */
public final class QrPresenter extends BasePresenter<OnboardingPresenter, QrView> {
    private final DeviceSetAccessor storage;

    public QrPresenter(ArcEngine arcEngine, AppPreferences appPrefHelper, DeviceSetAccessor storage,
                       OnboardingPresenter parentPresenter) {
        super(arcEngine, appPrefHelper, parentPresenter, parentPresenter.getResourceManager());
        this.storage = storage;
    }

    public void onStartScanClicked() {
        getView().openScanner();
    }

    public void onScanResult(QrCodeData data) {
        storage.setDeviceSet(data.getModel());
        getPrefHelper().setQrCodeSession(true);
        selectDeviceSet(data.getModel());
    }

    /**
     * Without a scan the set stored before is kept; with none stored, it is the empty set.
     */
    public void onSkipClicked() {
        getPrefHelper().setQrCodeSession(false);
        selectDeviceSet(storage.getDeviceSet());
    }

    private void selectDeviceSet(HearingAidSettings deviceSet) {
        getArcEngine().setDeviceSet(deviceSet);
        getParentPresenter().onDeviceSetSelected(deviceSet);
        getParentPresenter().next();
    }
}
