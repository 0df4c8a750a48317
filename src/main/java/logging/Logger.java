package logging;

import android.util.Log;

/**
 * The app's log, written through android.util.Log. Until setConfig is called, log(...) writes at
 * DEBUG.
 */
public final class Logger {
    private static LogConfig config = new LogConfig(Log.DEBUG, true);

    private Logger() {
    }

    public static void setConfig(LogConfig logConfig) {
        config = logConfig;
    }

    public static void log(String tag, String message) {
        write(config.getPriority(), tag, message);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    private static void write(int priority, String tag, String message) {
        if (config.isEnabled()) {
            Log.println(priority, tag, message);
        }
    }
}
