/*
 * Gives only the first adapter item an end inset, fixed at twice the item margin unless the row
 * does not fit on screen; then the inset is computed once from the screen width and the first
 * visible position and reused on every later layout pass.
 */
package ui.programs;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AndroidUtilsKt;

import com.dornevia.arc.R;

/**
 * Adds an end inset to the item where getAdapterPosition() is 0, shifting the row when not all items fit across the
 * screen.
 */
public final class CenteredItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private float offset;
    private final float margin;
    private final float itemWidth;
    private final float doubleMargin;
    private final int screenWidthDp;

    public CenteredItemDecoration(Context context) {
        super();
        this.context = context;
        this.margin = context.getResources().getDimension(R.dimen.program_selector_item_margin);
        this.itemWidth = context.getResources().getDimension(R.dimen.program_item_width);
        this.screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        this.doubleMargin = this.margin * 2;
        // doubleMargin also serves as the not-yet-computed marker for offset.
        this.offset = this.doubleMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null && holder.getAdapterPosition() == 0) {
            // Computed only once, while the offset still has its initial value
            if (this.offset == this.doubleMargin && !this.fitsAllItems(parent)) {
                // E.g. screenWidthDp 400 at density 2 is 800 px; with first visible position 0,
                // item width 100 and doubleMargin 16 the inset is 800 - 0 - 50 + 16 = 766.
                this.offset = this.screenWidthDp * this.context.getResources().getDisplayMetrics().density - AndroidUtilsKt.getFirstVisiblePosition(parent) * (this.doubleMargin + this.itemWidth) - this.itemWidth / 2 + this.doubleMargin;
            }

            AndroidUtilsKt.setEndInset(outRect, parent, (int)this.offset);
        }

    }

    /**
     * Compares the smaller screen dimension with the items, each counted as its width plus one
     * margin; with no adapter the count is 0. E.g. 720 px and six items of 100 + 8 leave 72, so
     * they fit.
     */
    private final boolean fitsAllItems(RecyclerView recyclerView) {
        float screenWidth = AndroidUtilsKt.getSmallerScreenDimension(this.context);
        int itemCount = 0;
        if (recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null)
                itemCount = adapter.getItemCount();
        }
        return screenWidth - itemCount * (this.itemWidth + this.margin) > 0;
    }
}
