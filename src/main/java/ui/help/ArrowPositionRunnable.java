/*
 * Places a help bubble's content against its arrow using measured sizes; HelpItemAdapter runs it
 * once, just before the next draw.
 */
package ui.help;

import android.view.View;

public final class ArrowPositionRunnable implements Runnable {
    final View anchor;
    final HelpItem item;
    final View contentView;
    final View arrowView;

    @Override
    public final void run() {
        // E.g. arrow y 200, arrow height 30, content height 100 in integer math: placement 8 gives
        // 200 + 20 = 220; otherwise 200 - 100 + 10 = 110, ending a third into the arrow.
        if (this.item.getPlacement() == 8) {
            this.contentView.setY(this.arrowView.getY() + this.arrowView.getHeight() * 2 / 3);
        } else {
            this.contentView.setY(this.arrowView.getY() - this.contentView.getHeight() + this.arrowView.getHeight() / 3);
        }
    }

    public ArrowPositionRunnable(View anchor, HelpItem item, View contentView, View arrowView) {
        this.anchor = anchor;
        this.item = item;
        this.contentView = contentView;
        this.arrowView = arrowView;
    }
}
