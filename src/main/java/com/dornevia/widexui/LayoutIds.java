/*
 * Holds layout resource ids as constants. ProgressButton inflates the progress button layout, and
 * SegmentedNavigationProgressView inflates the segment item layout once per segment.
 */
package com.dornevia.widexui;

public final class LayoutIds {
    public static final int firstLayoutResId = 2131558439;
    public static final int secondLayoutResId = 2131558539;
    public static final int segmentItemLayoutResId = 2131558557;
    public static final int progressButtonLayoutResId = 2131558570;
}
