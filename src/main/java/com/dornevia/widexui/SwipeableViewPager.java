/*
 * A ViewPager whose touch swiping is off until setSwipeable(true) and whose arrow-key paging is
 * always off. The touch overrides either pass events to ViewPager or return false. A nested
 * Scroller can force every scroll to use scrollDuration.
 */
package com.dornevia.widexui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {
    /**
     * Starts false, so touch swiping stays disabled until setSwipeable(true) is called.
     */
    private boolean swipeable;
    private int scrollDuration;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Returning false for every direction means keyboard arrows never change the page.
        return false;
    }

    public int getScrollDuration() {
        // Negative stored values are reported as 0.
        return Math.max(0, scrollDuration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not swipeable this returns false, so the pager never takes a gesture away from its
        // children.
        return swipeable ? super.onInterceptTouchEvent(ev) : swipeable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when not swipeable leaves the touch unconsumed, so no drag moves the
        // pages.
        return swipeable ? super.onTouchEvent(ev) : swipeable;
    }

    public void setSwipeable(boolean state) {
        swipeable = state;
    }

    @Keep
    private class ViewPagerScroller extends Scroller {
        ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Whatever duration the caller asks for is replaced by scrollDuration.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
}
