package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a FAQ answer (layout faq_answer_item, a single TextView).
 */
public final class AnswerViewHolder extends RecyclerView.ViewHolder {
    public AnswerViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getAnswerView() {
        return (TextView) itemView;
    }
}
