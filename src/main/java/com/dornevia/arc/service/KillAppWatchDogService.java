/*
 * Resets the onboarding presenter's step when the app's task is removed, then stops itself.
 */
package com.dornevia.arc.service;

import android.content.Intent;
import android.os.IBinder;

import app.inject.DaggerService;
import onboarding.OnboardingPresenter;

public final class KillAppWatchDogService extends DaggerService {

    public OnboardingPresenter presenter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    // called when the app's task is swiped away
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        getPresenter().resetStep();
        stopSelf();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    public final OnboardingPresenter getPresenter() {
        return presenter;
    }

}
