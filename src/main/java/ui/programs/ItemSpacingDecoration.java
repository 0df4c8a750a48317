/*
 * Reads the item margin once, in whole pixels, and applies it on a single side of each item
 * through AndroidUtilsKt, which takes the RecyclerView as well as the rectangle.
 */
package ui.programs;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AndroidUtilsKt;

import com.dornevia.arc.R;

/**
 * Single-margin spacing. Items where getAdapterPosition() is non-zero get an end inset and all others a start
 * inset, never both.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int margin;

    public ItemSpacingDecoration(Context context) {
        super();
        this.context = context;
        // The cast drops the fraction, e.g. 8.75 px becomes 8.
        this.margin = (int)context.getResources().getDimension(R.dimen.program_selector_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A null holder falls to the start-inset branch, like position 0.
        if (holder != null && holder.getAdapterPosition() != 0) {
            AndroidUtilsKt.setEndInset(outRect, parent, this.margin);
        } else {
            AndroidUtilsKt.setStartInset(outRect, parent, this.margin);
        }

    }
}
