/*
 * Fills one help bubble's views from a HelpItem: bind sets the caption, then the text, then the
 * arrow's rotation, all through the generated HelpItemBinding that getBinding also hands to
 * HelpItemAdapter for positioning.
 */
package ui.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.databinding.HelpItemBinding;

public final class HelpItemViewHolder extends RecyclerView.ViewHolder {
    private final HelpItemBinding binding;

    private final void bindText(HelpItemViewHolder holder, HelpItem item) {
        HelpItemBinding itemBinding = holder.binding;
        // A positive resource id wins over the text string.
        if (item.getTextRes() > 0) {
            itemBinding.helpText.setText(item.getTextRes());
        } else {
            itemBinding.helpText.setText(item.getText());
        }

    }

    private final void bindArrow(HelpItemViewHolder holder, HelpItem item) {
        // Only placement 8 sets the rotation, turning the arrow 180 degrees.
        if (item.getPlacement() == 8) {
            holder.binding.helpArrow.setRotation(180);
        }
    }

    /**
     * The caption is hidden only when captionRes is exactly 0 and the caption string is null or
     * empty; any other case shows it, using the resource id when positive and the string
     * otherwise, even for a negative id.
     */
    private final void bindCaption(HelpItemViewHolder holder, HelpItem item) {
        TextView captionView = holder.binding.helpCaption;
        boolean isEmpty = true;
        if (item.getCaptionRes() == 0) {
            CharSequence caption = item.getCaption();
            if (caption != null && caption.length() != 0) {
                isEmpty = false;
            }

            if (isEmpty) {
                this.binding.helpCaption.setVisibility(View.GONE);
                return;
            }
        }

        this.binding.helpCaption.setVisibility(View.VISIBLE);
        if (item.getCaptionRes() > 0) {
            captionView.setText(item.getCaptionRes());
        } else {
            captionView.setText(item.getCaption());
        }

    }

    public final void bind(HelpItem item) {
        this.bindCaption(this, item);
        this.bindText(this, item);
        this.bindArrow(this, item);
    }

    public HelpItemViewHolder(HelpItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final HelpItemBinding getBinding() {
        return this.binding;
    }
}
