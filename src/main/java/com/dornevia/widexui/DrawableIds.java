/*
 * Holds drawable resource ids as constants. SegmentedNavigationProgressView uses the segment
 * background as its default and the divider between segments.
 */
package com.dornevia.widexui;

public final class DrawableIds {
    public static final int firstDrawableResId = 2131230895;
    public static final int segmentBackgroundResId = 2131231114;
    public static final int segmentDividerResId = 2131231117;
}
