package base;

import android.media.AudioManager;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

/**
 * A presenter that works under a parent presenter, such as a page under the onboarding.
 */
public abstract class BasePresenter<P, V> extends mvp.BasePresenter<V> {
    private final P parentPresenter;

    protected BasePresenter(ArcEngine arcEngine, AppPreferences prefHelper, P parentPresenter,
                            ResourceManager resourceManager) {
        super(arcEngine, prefHelper, resourceManager);
        this.parentPresenter = parentPresenter;
    }

    public P getParentPresenter() {
        return parentPresenter;
    }

    @Override
    public void detachView() {
        onDetach();
        super.detachView();
    }

    /** Runs when the view is detached, before it is cleared. */
    protected void onDetach() {
    }

    /** The engine reaches the hearing aids: the signal gets the audio focus. */
    public void handleConnected(AudioManager audioManager) {
        requestAudioFocus(audioManager);
    }

    public void handleDisconnected(AudioManager audioManager) {
        abandonAudioFocus(audioManager);
    }
}
