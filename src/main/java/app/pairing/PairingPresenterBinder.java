/*
 * Writes a presenter and a VolumeController directly into a PairFragment's fields, so setup code
 * can inject them from outside the fragment.
 */
package app.pairing;

import app.ui.VolumeController;

public final class PairingPresenterBinder {
    public static void setPresenterRef(PairFragment $this$setPresenterRef, PairingPresenter value) {
        $this$setPresenterRef.presenter = value;
    }

    public static void setDisplayTarget(PairFragment $this$setDisplayTarget, VolumeController value) {
        $this$setDisplayTarget.audioVolumeHelper = value;
    }
}
