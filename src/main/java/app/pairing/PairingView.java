/*
 * Screen operations the pairing presenter calls: progress, help text and title by resource id, and
 * error.
 */
package app.pairing;

import mvp.MvpView;

public interface PairingView extends MvpView {
    void showPairingProgress();
    void showHelpText(int helpText);
    void showError();
    void setTitle(int value);
}
