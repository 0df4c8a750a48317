/*
 * A horizontal strip with one equal-width child per tab and dividers between them. Selecting an
 * index marks every child up to and including it as selected. Counts and the initial tab come from
 * XML attributes. attachViewPager can then tie the strip to a ViewPager. Page changes select the
 * matching segment, and if observeAdapter is set, an adapter count change rebuilds the segments.
 * The adapter observer is unregistered when the view leaves the window.
 */
package com.dornevia.widexui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * Horizontal view that displays a number of progress segments.
 */
public final class SegmentedNavigationProgressView extends LinearLayout {
    /**
     * Number of segments, always kept equal to the child count after buildSegments.
     */
    private int tabCount;
    /**
     * One-based tab from XML; the constructor subtracts one before selecting.
     */
    private int initialTab;
    /**
     * Remembered so that onDetachedFromWindow unregisters only an observer that attachViewPager
     * registered.
     */
    private boolean observeAdapter;
    private ViewPager viewPager;
    private int segmentBackgroundRes;
    /**
     * Zero-based index of the last selected segment, reused when the adapter count changes.
     */
    private int selectedIndex;

    private final ViewPager.OnPageChangeListener pageChangeListener;
    private final DataSetObserver adapterObserver;
    private final int defaultTabCount;

    private void buildSegments(int tabCount, int segmentBackgroundRes) {
        removeAllViews();
        // Weight sum equals the count, and each child has weight 1 and width 0. Each segment
        // therefore gets 1/tabCount of the width left after dividers; for example, four segments
        // in 400 px share it about 100 px each.
        setWeightSum((float) tabCount);

        for (int index = 0; index < tabCount; ++index) {
            // Inflated with a null parent and no attach, so this code sets the layout params
            // below, not the layout file.
            View segment = LayoutInflater.from(this.getContext()).inflate(LayoutIds.segmentItemLayoutResId, null,
                    false);
            // Zero is not a valid resource id, so a value of 0 or less keeps the layout's own
            // background.
            if (segmentBackgroundRes > 0) {
                segment.setBackgroundResource(segmentBackgroundRes);
            }

            // Each segment fills the height.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
            this.addView(segment, params);
        }
        requestLayout();
    }

    public final void selectSegment(int index, boolean smoothScroll, Runnable endAction) {
        // Valid indexes run from 0 to tabCount. An index equal to tabCount passes the check and
        // marks every child selected.
        if (index > this.tabCount || index < 0) {
            throw new IllegalArgumentException("Segment index must be between 1 and " + this.tabCount);
        }
        IntIterator iterator = RangesKt.until(0, this.getChildCount()).iterator();

        while (iterator.hasNext()) {
            int childIndex = iterator.nextInt();
            View child = this.getChildAt(childIndex);
            // Progress-style selection: for four segments and index 2, children 0, 1 and 2 are
            // selected and child 3 is not.
            child.setSelected(childIndex <= index);
        }

        this.selectedIndex = index;
    }

    public final void attachViewPager(ViewPager vp, boolean observeAdapter) {
        this.observeAdapter = observeAdapter;
        // When the adapter's count differs from the XML tab count, the segments are rebuilt before
        // selecting, so the ViewPager's current item maps onto the right number of children.
        if (vp.getAdapter() != null) {
            int currentCount = this.tabCount;
            PagerAdapter pagerAdapter = vp.getAdapter();
            if (currentCount != pagerAdapter.getCount()) {
                pagerAdapter = vp.getAdapter();
                this.buildSegments(this.tabCount = pagerAdapter.getCount(), this.segmentBackgroundRes);
            }
        }

        this.viewPager = vp;
        vp.addOnPageChangeListener(this.pageChangeListener);
        // Only an adapter already set at attach time gets observed.
        if (observeAdapter) {
            PagerAdapter adapter = vp.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(this.adapterObserver);
            }
        }

        // ViewPager positions are zero-based, matching selectSegment.
        selectSegment$default(this, vp.getCurrentItem(), false, null, 6, null);
    }

    /**
     * Kotlin default-argument bridge. Mask bit 2 forces smoothScroll to false and bit 4 forces
     * endAction to null, so mask 6 resets both.
     */
    public static void selectSegment$default(SegmentedNavigationProgressView view,
                                             int index, boolean smoothScroll, Runnable endAction, int mask, Object unused) {
        view.selectSegment(index, (mask & 2) != 0 ? false : smoothScroll, (mask & 4) != 0 ? null : endAction);
    }

    public final int getDefaultTabCount() {
        return this.defaultTabCount;
    }

    /**
     * Called from the page listener with the ViewPager's zero-based position.
     */
    public final void setProperTab(int tab) {
        selectSegment$default(this, tab, false, null, 6, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // viewPager is set by attachViewPager, which is also the only place observeAdapter becomes
        // true.
        if (this.observeAdapter) {
            PagerAdapter adapter = this.viewPager.getAdapter();
            if (adapter != null) {
                adapter.unregisterDataSetObserver(this.adapterObserver);
            }
        }
        super.onDetachedFromWindow();
    }

    public SegmentedNavigationProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defaultTabCount = 1;
        // Placeholder counts until the attributes are read below; selectedIndex is then
        // overwritten by the first selection.
        this.tabCount = 1;
        this.initialTab = 1;
        this.selectedIndex = 1;
        this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SegmentedNavigationProgressView.this.setProperTab(position);
            }
        };
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.setOrientation(HORIZONTAL);
        // The divider is drawn only between segments.
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SegmentedNavigationProgressView);
        this.setDividerDrawable(ContextCompat.getDrawable(context, DrawableIds.segmentDividerResId));
        // Missing attributes default to one segment with the first tab selected.
        this.tabCount = a.getInteger(StyleableIds.tabCount, 1);
        this.initialTab = a.getInteger(StyleableIds.initialTab, 1);
        this.segmentBackgroundRes = a.getResourceId(StyleableIds.segmentBackgroundRes,
                DrawableIds.segmentBackgroundResId);
        this.buildSegments(this.tabCount, this.segmentBackgroundRes);
        this.setWeightSum(this.tabCount);
        a.recycle();

        // Converts the one-based XML tab to a zero-based index: an initialTab of 1 selects only
        // segment 0.
        selectSegment$default(this, this.initialTab - 1, false, null, 4, null);
        if (this.isInEditMode()) {
            // In the layout editor, four fresh unselected segments replace the built ones, while
            // tabCount keeps the XML value.
            this.buildSegments(4, this.segmentBackgroundRes);
        }

        // On a count change, rebuilds the segments and re-applies selectedIndex, since new
        // children start unselected; a selectedIndex above the new count is taken down to it, as
        // selectSegment accepts no more.
        this.adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                PagerAdapter adapter = SegmentedNavigationProgressView.this.viewPager.getAdapter();
                if (adapter != null) {
                    SegmentedNavigationProgressView view = SegmentedNavigationProgressView.this;
                    if (view.tabCount != adapter.getCount()) {
                        view.tabCount = adapter.getCount();
                        view.buildSegments(view.tabCount, view.segmentBackgroundRes);
                        // For example, selectedIndex 5 and a new count of 3 gives min 3, which
                        // marks all three segments selected.
                        SegmentedNavigationProgressView.selectSegment$default(view,
                                Math.min(view.selectedIndex, view.tabCount), false, null, 6, null);
                    }
                }

            }
        };
    }

    public SegmentedNavigationProgressView(Context context, AttributeSet attrs) {
        // Mask 4 makes the bridge constructor pass 0 as defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    public SegmentedNavigationProgressView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                                           DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; other bits leave
        // the passed values in place.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
