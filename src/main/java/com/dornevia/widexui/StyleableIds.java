/*
 * Exposes the app's styleable array and attribute indexes for ProgressButton and
 * SegmentedNavigationProgressView. A view passes the array to obtainStyledAttributes and reads
 * each attribute at its index.
 */
package com.dornevia.widexui;

import com.dornevia.arc.R;

/**
 * The custom attributes read by this package's views.
 */
public final class StyleableIds {
    public static final int[] ProgressButton = R.styleable.ProgressButton;
    public static final int text = R.styleable.ProgressButton_text;

    public static final int[] SegmentedNavigationProgressView = R.styleable.SegmentedNavigationProgressView;
    public static final int tabCount = R.styleable.SegmentedNavigationProgressView_tabCount;
    public static final int initialTab = R.styleable.SegmentedNavigationProgressView_initialTab;
    public static final int segmentBackgroundRes = R.styleable.SegmentedNavigationProgressView_segmentBackgroundRes;
}
