/*
 * Shows a list of help bubbles laid over parentView, each with an arrow aimed at its item's anchor
 * view. Binding turns the anchor's on-screen position into coordinates relative to parentView,
 * places the arrow there, then schedules ArrowPositionRunnable to move the content next to the
 * arrow once its height is measured. Tapping any bubble calls the single ProgramChangedListener.
 */
package ui.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.databinding.HelpItemBinding;
import com.dornevia.arc.util.CameraSupport;
import com.dornevia.arc.util.LayoutUtils;
import com.dornevia.widexui.DimenIds;

import java.util.List;

public final class HelpItemAdapter extends RecyclerView.Adapter<HelpItemViewHolder> {
    private final List<HelpItem> items;
    private final View parentView;
    private final ProgramChangedListener listener;
    private final int screenInset;
    private final int horizontalMargin;
    private final int verticalMargin;

    /**
     * Returns the anchor's horizontal centre in parentView's coordinates, or 0 without an anchor;
     * e.g. an anchor at screen x 300, width 100, with the parent at x 20 gives 50 + 300 - 20 =
     * 330, the width being halved in integer math.
     */
    private final float computeHorizontalOffset(View anchorView, View parent) {
        float offset = 0;
        if (anchorView != null) {
            int[] absolutePosition = CameraSupport.getViewLocation(anchorView);
            int[] parentAbsolutePosition = CameraSupport.getViewLocation(parent);
            int width = anchorView.getWidth();
            int anchorX = absolutePosition[0];
            int parentX = parentAbsolutePosition[0];
            offset = width / 2 + anchorX - parentX;
        }

        return offset;
    }

    /**
     * Returns the y the arrow aims at relative to parentView, or 0 without an anchor. Placement 8
     * aims at the anchor's bottom, or its middle for alignment 3, pushed down by margin and
     * extraOffset; other placements aim at its top, or middle for alignment 3, pulled up by
     * offset. E.g. anchor top 500, height 60, parent top 100, margin 12, extraOffset 5, placement
     * 8, alignment 3: 500 + 30 - 100 + 12 + 5 = 447.
     */
    private final float computeVerticalOffset(HelpItem item, View parent, int margin) {
        float offset = 0;
        View anchorView = item.getAnchorView();
        if (anchorView != null) {
            int[] absolutePosition = CameraSupport.getViewLocation(anchorView);
            int[] parentAbsolutePosition = CameraSupport.getViewLocation(parent);
            int position;
            if (item.getPlacement() == 8) {
                if (item.getAlignment() == 3) {
                    position = absolutePosition[1] + anchorView.getHeight() / 2 - parentAbsolutePosition[1] + margin;
                    offset = position + item.getExtraOffset();
                } else {
                    position = absolutePosition[1] + anchorView.getHeight() - parentAbsolutePosition[1] + margin;
                    offset = position + item.getExtraOffset();
                }
            } else if (item.getAlignment() == 3) {
                position = absolutePosition[1] + anchorView.getHeight() / 2 - parentAbsolutePosition[1];
                offset = position - item.getOffset();
            } else {
                offset = absolutePosition[1] - parentAbsolutePosition[1] - item.getOffset();
            }
        }

        return offset;
    }

    @Override
    public void onBindViewHolder(HelpItemViewHolder holder, int position) {
        HelpItem item = this.items.get(position);
        holder.bind(item);
        // Subtracting the arrow width and half the margin puts the arrow's right edge just left of
        // the anchor's centre; e.g. 330 - 40 - 8 = 282 for a 40 px arrow and a 16 px margin.
        float horizontalOffset = this.computeHorizontalOffset(item.getAnchorView(), this.parentView) - holder.getBinding().helpArrow.getWidth() - this.horizontalMargin / 2;
        float verticalOffset = this.computeVerticalOffset(item, this.parentView, this.verticalMargin) - holder.getBinding().helpArrow.getHeight() - this.verticalMargin;
        float arrowX;
        // With a screen inset, the arrow moves left by the inset and back right by one horizontal
        // margin.
        if (LayoutUtils.hasScreenInset(holder.itemView.getContext())) {
            arrowX = horizontalOffset - this.screenInset + this.horizontalMargin;
        } else {
            arrowX = horizontalOffset;
        }
        holder.getBinding().helpArrow.setX(arrowX);
        holder.getBinding().helpArrow.setY(verticalOffset);
        // A first placement above the arrow; the height read here may not be final, so
        // positionArrowAfterLayout sets the real y before drawing.
        holder.getBinding().helpContentHolder.setY(holder.getBinding().helpArrow.getY() - holder.getBinding().helpContentHolder.getHeight());
        // 0 and 4 are View.VISIBLE and View.INVISIBLE: alignment 0 hides the arrow but keeps its
        // space.
        holder.getBinding().helpArrow.setVisibility(item.getAlignment() != 0 ? 0 : 4);
        LinearLayout contentHolder = holder.getBinding().helpContentHolder;
        View arrow = holder.getBinding().helpArrow;
        this.positionArrowAfterLayout(item, contentHolder, arrow);
    }

    @Override
    public HelpItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HelpItemBinding binding = HelpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View root = binding.getRoot();
        HelpItemAdapter adapter = this;
        // Every bubble's root forwards taps to the same listener, whichever item it shows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                adapter.listener.onProgramChanged();
            }
        });
        return new HelpItemViewHolder(binding);
    }

    /**
     * OneShotPreDrawListener runs ArrowPositionRunnable once, just before the next draw when the
     * content's height is known, then removes itself.
     */
    private final void positionArrowAfterLayout(HelpItem item, View contentView, View arrowView) {
        OneShotPreDrawListener.add(contentView, new ArrowPositionRunnable(contentView, item, contentView, arrowView));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public HelpItemAdapter(Context context, List<HelpItem> helpItemList, View parentView, ProgramChangedListener programChangedListener) {
        super();
        this.items = helpItemList;
        this.parentView = parentView;
        this.listener = programChangedListener;
        this.screenInset = LayoutUtils.getScreenInset(context);
        this.horizontalMargin = context.getResources().getDimensionPixelSize(DimenIds.secondDimenResId);
        this.verticalMargin = context.getResources().getDimensionPixelSize(DimenIds.firstDimenResId);
    }
}
