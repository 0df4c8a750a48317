package com.dornevia.arc.ui.style;

import android.content.res.TypedArray;

import androidx.core.widget.ImageViewCompat;

import com.dornevia.android.iconic.IconicImageView;

/**
 * Applies an icon together with the background, padding and tint that a style resource gives.
 */
public final class ViewStyler {
    // Sorted ascending, as obtainStyledAttributes requires.
    private static final int[] ICON_ATTRS = {android.R.attr.background, android.R.attr.padding, android.R.attr.tint};

    private ViewStyler() {
    }

    public static void setIcon(IconicImageView view, int icon, int style) {
        TypedArray attrs = view.getContext().obtainStyledAttributes(style, ICON_ATTRS);
        // A style without a background (or with @null) leaves the icon on no tile.
        view.setBackground(attrs.getDrawable(0));
        if (attrs.hasValue(1)) {
            int padding = attrs.getDimensionPixelSize(1, 0);
            view.setPadding(padding, padding, padding, padding);
        }
        ImageViewCompat.setImageTintList(view, attrs.getColorStateList(2));
        attrs.recycle();
        view.setImageResource(icon);
    }
}
