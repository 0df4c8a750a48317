/*
 * Widens the base view finder's framing rect to this view's own edges, so the scanner's framing
 * area spans the whole finder view.
 */
package com.dornevia.arc.ui.qr;

import android.content.Context;
import android.graphics.Rect;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * View finder whose framing rect covers the whole view.
 */
public final class ViewFramingScanner extends ViewFinderView {
    ViewFramingScanner(Context context) {
        super(context);
    }

    @Override
    public Rect getFramingRect() {
        // The base rect is reused and its four sides are overwritten with this view's bounds.
        Rect framingRect = super.getFramingRect();
        // getLeft, getTop, getRight and getBottom are positions in the parent's coordinates. For
        // example, a finder placed at 0,0 in a 1080x1920 parent gives the rect 0,0,1080,1920.
        framingRect.left = this.getLeft();
        framingRect.right = this.getRight();
        framingRect.top = this.getTop();
        framingRect.bottom = this.getBottom();
        return framingRect;
    }
}
