/*
 * Turns taps and long presses on a RecyclerView into ProgramClickListener calls without consuming
 * the touches. Each event reaching onInterceptTouchEvent over a row is fed to a GestureDetector; a
 * completed tap reports onItemClick there, while a long press reports onItemLongClick from the
 * detector's callback. With deepSearch the reported view is a leaf inside the touched row, found
 * by findDeepChild; otherwise it is the row itself.
 */
package ui.programs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgramTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Set on every intercepted event; the long-press callback reads it, so it holds a list only
     * after onInterceptTouchEvent has run.
     */
    public RecyclerView recyclerView;
    private final boolean deepSearch;
    private final ProgramClickListener clickListener;
    private GestureDetector gestureDetector;

    /**
     * Descends into the first ViewGroup child it meets and returns that child's result. Otherwise
     * it returns the first non-group child whose bounds contain the point, edges included, or
     * null. The point is in the coordinates of view, as its children's bounds are.
     */
    private final View findDeepChild(View view, int xPosition, int yPosition) {
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        for (int index = 0; index < ((ViewGroup) view).getChildCount(); ++index) {
            View child = ((ViewGroup)view).getChildAt(index);
            if (child instanceof ViewGroup) {
                // The child's offset is subtracted so the point is in the child's coordinates for
                // the recursion.
                return this.findDeepChild(child, xPosition - child.getLeft(), yPosition - child.getTop());
            }

            // Right and bottom edges count as inside: a 100 px wide child at left 20 matches x
            // from 20 to 120.
            if (xPosition < child.getLeft() || xPosition > child.getLeft() + child.getWidth() || yPosition < child.getTop() || yPosition > child.getTop() + child.getHeight()) {
                continue;
            }

            return child;
        }
        return null;
    }

    private final View resolveTouchedView(View view, int xCoord, int yCoord) {
        if (this.deepSearch) {
            // The list's coordinates are taken into the row's own.
            View child = this.findDeepChild(view, xCoord - view.getLeft(), yCoord - view.getTop());
            // When the search finds nothing, the row view is kept.
            if (child != null)
                view = child;
        }

        return view;
    }



    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public ProgramTouchListener(Context context, boolean deepSearch, ProgramClickListener clickListener) {
        super();
        this.deepSearch = deepSearch;
        this.clickListener = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finished tap, which triggers
                // onItemClick in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Event coordinates are in the RecyclerView's space, as in onInterceptTouchEvent.
                View childView = getRecyclerView().findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    clickListener.onItemLongClick(getRecyclerView(), resolveTouchedView(childView, (int) e.getX(), (int) e.getY()), getRecyclerView().getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        this.setRecyclerView(rv);
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && this.gestureDetector.onTouchEvent(e)) {
            this.clickListener.onItemClick(rv, this.resolveTouchedView(childView, (int)e.getX(), (int)e.getY()), rv.getChildAdapterPosition(childView));
        }

        // Always false, so the RecyclerView and its rows keep handling the same events, scrolling
        // included.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
