/*
 * Hands a presenter to a QrScannerActivity by assigning its presenter field directly.
 */
package app.qrcode;

import com.dornevia.arc.ui.qr.QrScannerActivity;

public final class QrScannerInjector {

    public static void injectPresenter(QrScannerActivity activity, QrCodePresenter presenter) {
        activity.presenter = presenter;
    }
}
