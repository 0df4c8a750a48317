package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.utils.ShutdownHelper;

class CrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The previous default handler, or null.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    private boolean mIgnoreDefaultExceptionHandler = false;

    /**
     * Installs this handler as the default one, keeping the previous default unless the flag is set.
     */
    void register() {
        // With the flag set, the previous handler is dropped, so crashes end in ShutdownHelper.shutdown(10) instead
        // of being chained.
        if (!mIgnoreDefaultExceptionHandler) {
            mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            mDefaultUncaughtExceptionHandler = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Reports the crash, then passes it to the previous handler, or calls {@link ShutdownHelper#shutdown(int)} when there is none.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // The report runs before the chained handler, which may end the process.
        Crashes.getInstance().saveUncaughtException(thread, exception);

        if (mDefaultUncaughtExceptionHandler != null) {
            mDefaultUncaughtExceptionHandler.uncaughtException(thread, exception);
        }

        else ShutdownHelper.shutdown(10);
    }

    void unregister() {
        // Restores the handler saved by register(). This is null when the flag was set.
        Thread.setDefaultUncaughtExceptionHandler(mDefaultUncaughtExceptionHandler);
    }
}
