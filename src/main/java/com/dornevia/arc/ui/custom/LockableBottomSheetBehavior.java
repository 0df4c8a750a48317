/*
 * Bottom sheet behavior with its own draggable flag: while the flag is false, touches on the sheet
 * are consumed without reaching the base behavior and interception is refused, so the sheet cannot
 * be dragged.
 */
package com.dornevia.arc.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Starts true, so the sheet acts like the base behavior until setDraggable(false) is called.
     */
    private boolean draggable = true;

    /**
     * Creates the behavior in code; the two-argument constructor is the one used when the behavior
     * is declared in a layout.
     */
    public LockableBottomSheetBehavior() { }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When draggable is false, onTouchEvent returns true and onInterceptTouchEvent returns false without calling super.
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !draggable || super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public void setDraggable(boolean draggable) {
        // Only stores the flag; super.setDraggable is not called.
        this.draggable = draggable;
    }
}
