package logging;

/**
 * How Logger writes: the android.util.Log priority that log(...) uses, and whether anything is
 * written at all.
 */
public final class LogConfig {
    private final int priority;
    private final boolean enabled;

    public LogConfig(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
