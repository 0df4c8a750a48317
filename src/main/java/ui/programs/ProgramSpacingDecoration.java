/*
 * Computes each program row item's insets from its adapter position and the adapter's item count,
 * using one item margin and its double, both in whole pixels.
 */
package ui.programs;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AndroidUtilsKt;

import com.dornevia.arc.R;

/**
 * Spacing for the program row. Every item gets a start inset of one margin, or two for the last
 * adapter item. Items where getAdapterPosition() is non-zero also get a double end inset.
 */
public final class ProgramSpacingDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int margin;
    private final int doubleMargin;

    public ProgramSpacingDecoration(Context context) {
        super();
        this.context = context;
        this.margin = (int)context.getResources().getDimension(R.dimen.program_selector_item_margin);
        this.doubleMargin = this.margin * 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // E.g. three items with margin 8: position 0 gets start 8; position 1 end 16 and start 8;
        // position 2 end 16 and start 16.
        if (holder != null && holder.getAdapterPosition() != 0) {
            AndroidUtilsKt.setEndInset(outRect, parent, this.doubleMargin);
        }

        boolean isLast;
        checkLast: {
            if (holder != null) {
                int position = holder.getAdapterPosition();
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With a single item, position 0 is also the last, so it gets the double start
                // inset and no end inset.
                if (position == (adapter != null ? adapter.getItemCount() : 0) - 1) {
                    isLast = true;
                    break checkLast;
                }
            }

            isLast = false;
        }

        if (isLast) {
            AndroidUtilsKt.setStartInset(outRect, parent, this.doubleMargin);
        } else {
            AndroidUtilsKt.setStartInset(outRect, parent, this.margin);
        }

    }
}
