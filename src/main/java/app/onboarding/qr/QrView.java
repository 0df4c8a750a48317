/*
 * QrPresenter calls openScanner on its page when the start-scan button is clicked.
 */
package app.onboarding.qr;

import mvp.MvpView;

public interface QrView extends MvpView {
    void openScanner();
}
