/*
 * Adds a top margin above the first video guide in the list, taken from a dimension resource.
 */
package app.dalnovel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.R;

public final class GuideItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int topMargin;

    public GuideItemSpacingDecoration(Context context) {
        // Resolved once, in pixels, and truncated to an int.
        topMargin = (int) context.getResources().getDimension(R.dimen.video_guide_zero_item_top_margin);
    }

    // Only the first guide gets the extra top margin
    @Override
    public void getItemOffsets(
            Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder child = recyclerView.getChildViewHolder(view);
        // Positions other than 0, and views with no adapter position, get no offset from this
        // decoration.
        if (child != null && child.getAdapterPosition() == 0) {
            rect.top = topMargin;
        }
    }
}
