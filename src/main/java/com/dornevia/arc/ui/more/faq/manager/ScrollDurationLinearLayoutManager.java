/*
 * Supplies a LinearLayoutManager whose smoothScrollToPosition animates more slowly than the stock
 * one. It does this by handing RecyclerView a LinearSmoothScroller with a stretched time per
 * pixel.
 */
package com.dornevia.arc.ui.more.faq.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollDurationLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on each call. It asks the enclosing manager for the direction to
        // the target, which LinearLayoutManager derives from the target's position relative to the
        // first child.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollDurationLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // Twelve times the default time per pixel, so the smooth scroll runs slower.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * 12.0f;
            }
        };
        smoothScroller.setTargetPosition(position);
        // Hands the scroller to RecyclerView, which stops any smooth scroll already running before
        // this one starts.
        startSmoothScroll(smoothScroller);
    }

    public ScrollDurationLinearLayoutManager(Context context) {
        super(context);
    }
}
