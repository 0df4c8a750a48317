/*
 * Predicate singleton that matches a menu item whose title resource is the video guides string.
 * HomePresenterImpl passes it to removeAll to drop that item for energy cell sets.
 */
package com.dornevia.arc.ui.home;

import com.dornevia.arc.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import menu.MenuItem;

final class DalnoVelFilter extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {
    public static final DalnoVelFilter INSTANCE = new DalnoVelFilter();

    DalnoVelFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(MenuItem it) {
        return it.titleResId == R.string.more_item_video_guides;
    }
}
