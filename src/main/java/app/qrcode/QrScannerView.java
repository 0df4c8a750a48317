/*
 * Callbacks the presenter uses: an error by string resource id, or the scanned device set.
 */
package app.qrcode;

import mvp.MvpView;
import com.dornevia.arc.data.model.HearingAidSettings;

public interface QrScannerView extends MvpView {

    void showError(int messageResId);

    void showDeviceSet(HearingAidSettings deviceSet);

}
