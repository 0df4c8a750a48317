/*
 * Declares the contract between the home screen and its presenter: the view asks it to change
 * programs, send command codes, adjust volume, mute and auto mode, reset the device and build help
 * text. HomePresenterDefaults lets callers leave announceProgram out. Implementations are bound to
 * a HomeView through Presenter.
 */
package com.dornevia.arc.ui.home;

import android.content.Context;

import com.dornevia.arc.data.model.Program;

import mvp.Presenter;

/**
 * Contract for programs presenter.
 */
public interface HomePresenter extends Presenter<HomeView> {

    void sendProgramChangeCommand(int cmdCode, Program program, boolean announceProgram);
    void updateEnergyCellView();
    void showProgramInfo();
    void sendCommandCode(int cmdCode);
    void sendVolumeUpCommand();
    void sendVolumeDownCommand();
    Program selectProgram(int position);
    void toggleMute();
    Program getProgram(int position);
    void toggleAutoMode();
    void enableAutoMode();
    void disableAutoMode();
    int getVolume();
    void resetDevice();
    boolean hasQrCode();
    boolean isOverlayShown();
    String getResetHelpText(Context context);
    void sendDefaultProgramCommand();

    public static final class HomePresenterDefaults {
        /**
         * Applies the interface's default-argument rule: flags in defaultsMask pick which
         * arguments take their defaults, and a non-null superCall is rejected. For example,
         * sendProgramCommand passes false with mask 4, so the program is announced anyway.
         */
        public static void sendProgramChangeCommand(HomePresenter homePresenter, int cmdCode, Program program, boolean announceProgram, int defaultsMask, Object superCall) {
            if (superCall == null) {
                // Bit 4 of the mask selects the default value of announceProgram.
                if ((defaultsMask & 4) != 0) {
                    announceProgram = true;
                }
                homePresenter.sendProgramChangeCommand(cmdCode, program, announceProgram);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendProgramChangeCommand");
        }
    }
}
