package app.engine;

/**
 * Pairs the phone with the hearing aids: plays the pairing signal and reports its progress.
 */
public interface PairingEngine {
    void startPairing(PairingListener listener);

    /**
     * Told on the main thread of each pairing step and of a pairing command that has been played.
     */
    interface PairingListener {
        void onPairingStep(int step);
        void onPairingSuccess(int programId);
    }
}
