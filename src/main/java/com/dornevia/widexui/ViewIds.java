package com.dornevia.widexui;

import com.dornevia.arc.R;

/**
 * The views of this package's layouts that its views look up.
 */
public final class ViewIds {
    public static final int labelId = R.id.progressButtonLabel;
    public static final int loadingIndicatorId = R.id.progressButtonLoading;
    public static final int clickAreaId = R.id.progressButtonClickArea;
}
