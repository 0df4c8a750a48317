/*
 * Declares what the home screen must do for its presenter: show programs, program info, menu
 * items, directional focus, toasts, loading and reminder alerts, and report the locale it displays
 * in. HomeViewDefaults lets presenters leave out the toast's program and locale.
 */
package com.dornevia.arc.ui.home;

import java.util.List;
import java.util.Locale;

import com.dornevia.arc.data.model.Program;

import mvp.MvpView;

import menu.MenuItem;

/**
 * Contract for programs view.
 */
public interface HomeView extends MvpView {
    void showProgramList(List<Program> programs, Locale locale);
    void showProgramInfo(Program program, Locale locale);
    void showMenuItems(List<MenuItem> items);
    void showDirectionalFocus(boolean withBack, Locale locale);
    void setAutoModeChecked(boolean isChecked);
    void showCommandToast(int cmdCode, Program program, Locale locale);
    Locale getLocale();
    void setLoading(boolean flag);
    /**
     * Takes any number of program ids; the presenter passes a single 0.
     */
    void setReminderAlertVisible(boolean visible, int... programIds);
    void showResetHint();

    public static final class HomeViewDefaults {
        /**
         * Bit 2 of defaultsMask replaces program with Program(0, 0, 0, false) and bit 4 replaces
         * locale with Locale.US. The presenter always passes mask 6, so both are replaced and its
         * null arguments never reach the view. A non-null superCall throws
         * UnsupportedOperationException.
         */
        public static void showCommandToast(HomeView homeView, int cmdCode, Program program, Locale locale, int defaultsMask, Object superCall) {
            Locale toastLocale;
            Program toastProgram;
            if (superCall == null) {
                if ((defaultsMask & 2) != 0) {
                    toastProgram = new Program(0, 0, 0, false);
                } else {
                    toastProgram = program;
                }
                if ((defaultsMask & 4) != 0) {
                    toastLocale = Locale.US;
                } else {
                    toastLocale = locale;
                }
                homeView.showCommandToast(cmdCode, toastProgram, toastLocale);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCommandToast");
        }
    }
}
