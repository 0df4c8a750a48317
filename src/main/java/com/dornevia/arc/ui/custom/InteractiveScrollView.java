/*
 * Scroll view that notifies an OnBottomReachedListener whenever a scroll change leaves the bottom
 * of its last child exactly at the bottom of the visible area.
 */
package com.dornevia.arc.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.widget.NestedScrollView;

public class InteractiveScrollView extends NestedScrollView {

    OnBottomReachedListener onBottomReachedListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Expects at least one child. diff is the child's bottom minus the viewport's bottom in
        // content coordinates: child bottom 2000, height 800 and scrollY 1200 give 0, so the
        // listener fires. It fires on every scroll change that ends at 0, so it can repeat.
        View view = getChildAt(getChildCount() - 1);
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        if (diff == 0) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached();
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return onBottomReachedListener;
    }

    public void setOnBottomReachedListener(
            OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Keep
    public interface OnBottomReachedListener {
        void onBottomReached();
    }
}
