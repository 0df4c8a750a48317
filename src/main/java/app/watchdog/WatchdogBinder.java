/*
 * Assigns the onboarding presenter directly to the watchdog service's presenter field.
 */
package app.watchdog;

import com.dornevia.arc.service.KillAppWatchDogService;

import onboarding.OnboardingPresenter;

public final class WatchdogBinder {
    public static void attach(KillAppWatchDogService service, OnboardingPresenter presenter) {
        service.presenter = presenter;
    }
}
