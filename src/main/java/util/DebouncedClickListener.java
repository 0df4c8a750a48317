package util;

import android.os.SystemClock;
import android.view.View;

/**
 * Runs its action once the view has been tapped the given number of times in a row, each tap at
 * most maxGapMs after the one before; a longer gap starts the count again. After the action the
 * count starts from zero.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    private final View.OnClickListener action;
    private final int clicks;
    private final long maxGapMs;

    private int count;
    private long lastClickTime;

    public DebouncedClickListener(View.OnClickListener action, int clicks, long maxGapMs) {
        this.action = action;
        this.clicks = clicks;
        this.maxGapMs = maxGapMs;
    }

    @Override
    public void onClick(View view) {
        final long now = SystemClock.uptimeMillis();
        count = count > 0 && now - lastClickTime <= maxGapMs ? count + 1 : 1;
        lastClickTime = now;
        if (count >= clicks) {
            count = 0;
            action.onClick(view);
        }
    }
}
