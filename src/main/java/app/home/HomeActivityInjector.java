/*
 * Assigns each injected dependency of HomeActivity straight to its field, one static method per
 * field, without checks, so a null argument is stored as null.
 */
package app.home;

import app.helper.HomeDataHelper;
import app.resources.ResourceManager;
import app.ui.BlinkAnimator;
import app.ui.VolumeController;

import com.dornevia.arc.ui.home.HomeActivity;
import com.dornevia.arc.ui.home.HomePresenter;

/**
 * Sets the injected fields of HomeActivity.
 */
public final class HomeActivityInjector {
    /**
     * The sound menu's auto-mode switch calls activity.presenter.toggleAutoMode() on click, so
     * this field must be set before that switch is used.
     */
    public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectBlinkAnimator(HomeActivity instance, BlinkAnimator blinkAnimator) {
        instance.blinkAnimator = blinkAnimator;
    }

    public static void injectActivityPresenter(HomeActivity instance, ActivityPresenter activityPresenter) {
        instance.activityPresenter = activityPresenter;
    }

    public static void injectVolumeController(HomeActivity instance, VolumeController volumeController) {
        instance.volumeController = volumeController;
    }

    /**
     * HomeDataHelper keeps the help-done flag in its own preferences instance, built from the
     * context it was given.
     */
    public static void injectDataHelper(HomeActivity instance, HomeDataHelper dataHelper) {
        instance.dataHelper = dataHelper;
    }

    public static void injectResourceManager(HomeActivity instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
