/*
 * Presenter contract for the QR scanner screen, driven by raw scanned text.
 */
package app.qrcode;

import mvp.Presenter;

public interface QrCodePresenter extends Presenter<QrScannerView> {

    void handleScanResult(String str);
}
