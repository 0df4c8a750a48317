package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.R;

/**
 * Row of a FAQ question (layout faq_question_item): the whole row is the click target, its
 * background and title change colour and the arrow turns when the answer opens.
 */
public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    private final ImageView arrowView;
    private final TextView titleView;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        arrowView = itemView.findViewById(R.id.faqQuestionArrow);
        titleView = itemView.findViewById(R.id.faqQuestionTitle);
    }

    public View getRow() {
        return itemView;
    }

    public View getBackgroundView() {
        return itemView;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
