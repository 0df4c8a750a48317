/*
 * Predicate singleton that matches any menu item with the default item's title resource.
 * HomePresenterImpl passes it to removeAll to drop that item when the device set is not an energy
 * cell.
 */
package com.dornevia.arc.ui.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import menu.MenuItem;

final class DefaultItemFilter extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {
    public static final DefaultItemFilter INSTANCE = new DefaultItemFilter();

    DefaultItemFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(MenuItem it) {
        return it.titleResId == HomeMenu.Companion.getDefaultItem().titleResId;
    }
}
