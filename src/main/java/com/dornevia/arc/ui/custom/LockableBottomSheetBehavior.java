package com.dornevia.arc.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private boolean draggable = true;

    public LockableBottomSheetBehavior() { }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When draggable is false, D returns true and k returns false without calling super.
     */
    @Override
    public boolean D(CoordinatorLayout parent, V child, MotionEvent event) {
        return !draggable || super.D(parent, child, event);
    }

    @Override
    public boolean k(CoordinatorLayout parent, V child, MotionEvent event) {
        return draggable && super.k(parent, child, event);
    }

    @Override
    public void C0(boolean draggable) {
        // Only stores the flag; super.C0 is not called.
        this.draggable = draggable;
    }
}
