package com.dornevia.arc.ui.home;

import com.dornevia.arc.R;

import java.util.Arrays;
import java.util.List;

import menu.MenuItem;

/**
 * Items of the home side menu, each opening MoreActivity on its screen (1 contact, 2 FAQ, 3 about,
 * 4 video guides, 5 refill reminder). The refill reminder is the default item.
 */
public final class HomeMenu {
    public static final Companion Companion = new Companion();
    private static final MenuItem DEFAULT_ITEM = new MenuItem(R.string.refill_reminder, 5);
    private static final List<MenuItem> ITEMS = Arrays.asList(
            DEFAULT_ITEM,
            new MenuItem(R.string.more_item_video_guides, 4),
            new MenuItem(R.string.more_item_2, 2),
            new MenuItem(R.string.more_item_3, 1),
            new MenuItem(R.string.more_item_4, 3));

    public static final class Companion {
        private Companion() {
        }

        public final List<MenuItem> getItems() {
            return ITEMS;
        }

        public final MenuItem getDefaultItem() {
            return DEFAULT_ITEM;
        }
    }
}
