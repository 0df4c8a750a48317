/*
 * Shows a question-and-answer list as an accordion: items is a flat list where each question is
 * followed by its answer rows, only questions show at first, and tapping a question inserts or
 * removes the answer rows after it. visibleItems holds the shown rows, groupIndexes holds each
 * row's index into items at the same position, and expandedStates records which question indexes
 * are open. Every insert or remove touches visibleItems and groupIndexes at the same index, then
 * notifies the RecyclerView of the range. Opening a question sends an analytics event, and opening
 * the last one asks the ScrollListener to scroll.
 */
package app.faq;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvent;
import model.FaqItem;
import app.ui.FadeAnimations;
import viewholder.AnswerViewHolder;
import viewholder.QuestionViewHolder;

import com.dornevia.arc.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Keyed by a question's index in items, not by row position, so a key stays valid while rows
     * above it shift; a key is present only while that question is open.
     */
    private SparseIntArray expandedStates;
    private Context context;
    private ScrollListener listener;

    /**
     * Full list in question-then-answers order; expand and collapse walk it to find the run of
     * answer rows after a question.
     */
    private List<FaqItem> items = new ArrayList<>();
    /**
     * Rows currently shown; its size is the item count reported to the RecyclerView.
     */
    private List<FaqItem> visibleItems = new ArrayList<>();

    // Index into items for every row currently shown
    private List<Integer> groupIndexes = new ArrayList<>();

    public FaqAdapter(Context context, List<FaqItem> items, ScrollListener listener)
    {
        this.expandedStates = new SparseIntArray();

        this.context = context;
        this.listener = listener;

        setItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a question row and 1 an answer row; onCreateViewHolder and
        // onBindViewHolder switch on these same numbers.
        return !visibleItems.get(position).isQuestion() ? 1 : 0;
    }

    @Override
    public int getItemCount()
    {
        if(visibleItems == null) {
            return 0;
        }

        return visibleItems.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == 0)
            return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.faq_question_item, parent, false));
        else
            return new AnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.faq_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        switch (viewType)
        {
            case 0:
            {

                QuestionViewHolder vh = (QuestionViewHolder) holder;

                vh.getRow().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time because opening or closing a question
                        // above moves this holder through range notifications without rebinding
                        // it, so the bound position can be stale.
                        boolean isExpanded = toggleItem(vh.getAdapterPosition());

                        if(isExpanded) {

                            vh.getArrowView().animate().setDuration(30).rotation(-180);
                            vh.getArrowView().setColorFilter(ContextCompat.getColor(context, R.color.white_true_color));

                            FadeAnimations.animateColor(vh.getBackgroundView(), ContextCompat.getColor(context,R.color.white_true_color), ContextCompat.getColor(context,R.color.blue_dornevia_color) );
                            FadeAnimations.animateColor(vh.getTitleView(), ContextCompat.getColor(context, R.color.black_true_color), ContextCompat.getColor(context,R.color.white_true_color));

                            // With question and answer items alternating, this matches the last
                            // question: five questions give ten items, and the last question is
                            // item 10 - 2. The row's current index is read, not the one it was
                            // bound at.
                            if (groupIndexes.get(vh.getAdapterPosition()) == items.size() - 2) {
                                listener.scrollToPosition(visibleItems.size());
                            }

                        } else {

                            vh.getArrowView().animate().setDuration(30).rotation(0);
                            vh.getArrowView().setColorFilter(ContextCompat.getColor(context, R.color.faq_arrow_color));

                            FadeAnimations.animateColor(vh.getBackgroundView(), ContextCompat.getColor(context,R.color.blue_dornevia_color), ContextCompat.getColor(context,R.color.white_true_color));
                            FadeAnimations.animateColor(vh.getTitleView(), ContextCompat.getColor(context,R.color.white_true_color), ContextCompat.getColor(context, R.color.black_true_color) );

                        }

                    }
                });

                vh.getTitleView().setText(visibleItems.get(position).getText());

                // Binding sets the colors of the current state at once, with no animation, so a
                // recycled or rebound holder matches expandedStates; the click handler animates
                // between these same colors.
                if(isExpanded(position))
                {
                    vh.getBackgroundView().setBackgroundColor(ContextCompat.getColor(context,R.color.blue_dornevia_color));
                    vh.getTitleView().setTextColor(ContextCompat.getColor(context,R.color.white_true_color));
                    vh.getArrowView().setColorFilter(ContextCompat.getColor(context,R.color.white_true_color));

                } else {

                    vh.getBackgroundView().setBackgroundColor(ContextCompat.getColor(context,R.color.white_true_color));
                    vh.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.black_true_color));
                    vh.getArrowView().setColorFilter(ContextCompat.getColor(context, R.color.faq_arrow_color));

                }

                break;
            }

            case 1:
            {
                AnswerViewHolder vh = (AnswerViewHolder) holder;

                vh.getAnswerView().setText(visibleItems.get(position).getText());

                break;
            }

        }

    }

    private boolean isExpanded(int position)
    {
        int idx = groupIndexes.get(position);
        // get returns -1 for a missing key and expandItem stores 1, so the presence of the key is
        // what marks a question open.
        return expandedStates.get(idx, -1) >= 0;
    }

    /**
     * Returns the new state: true after opening, false after closing.
     */
    private boolean toggleItem(int position) {
        if(isExpanded(position))
        {
            collapseItem(position);
            return false;

        } else {
            expandItem(position);
            return true;
        }

    }

    private void collapseItem(int position) {

        // The answer rows of an open question sit directly after it in visibleItems, so each pass
        // removes at position + 1 while walking items forward from the question's index.
        int baseIdx = groupIndexes.get(position);

        int removeCount = 0;
        int pos = baseIdx + 1;

        // Remove the answer rows that follow the question
        while (pos < items.size() && !items.get(pos).isQuestion()) {

            removeCount++;
            visibleItems.remove(position + 1);
            groupIndexes.remove(position + 1);
            pos++;

        }

        // Notified only after both lists are trimmed; a question with no answer rows removes
        // nothing.
        notifyItemRangeRemoved(position + 1, removeCount);

        // Equals baseIdx, since only rows after position were removed.
        final int key = groupIndexes.get(position);
        expandedStates.delete(key);

    }

    private void expandItem(int position) {

        int insertCount = 0;
        int index = position;

        // Example: items Q0, A1, Q2, A3 with rows Q0, Q2 and groupIndexes 0, 2; opening row 1
        // gives baseIdx 2 and inserts A3 at row 2 with index 3, so the rows become Q0, Q2, A3 and
        // groupIndexes 0, 2, 3.
        int baseIdx = groupIndexes.get(position);
        int insertIdx = baseIdx + 1;

        // Insert the answer rows that belong to the question
        while(insertIdx < items.size() && !items.get(insertIdx).isQuestion()) {

            // index starts at the question's row and is advanced before each insert, so answers
            // land at position + 1, position + 2 and so on, in their order in items.
            index++;
            insertCount++;
            visibleItems.add(index, items.get(insertIdx));
            groupIndexes.add(index, insertIdx);

            insertIdx++;

        }

        notifyItemRangeInserted(position + 1, insertCount);

        int key = groupIndexes.get(position);
        // A question with no following answer rows is still marked open, so its next tap closes
        // it.
        expandedStates.put(key, 1);

        // Sent on every opening, not on closing, with the id of the question's own item.
        AnalyticsEvent.FACTORY.withIndex(items.get(baseIdx).getId()).send();

    }

    /**
     * items must not be null. Every question is shown closed, all open states are cleared, and
     * groupIndexes gets one entry per question holding its index in items.
     */
    private void setItems(List<FaqItem> items) {
        this.items = items;

        List<FaqItem> result = new ArrayList<>();
        expandedStates.clear();
        groupIndexes.clear();
        for(int i = 0; i < items.size(); ++i){
            if(items.get(i).isQuestion()){
                groupIndexes.add(i);
                result.add(items.get(i));
            }
        }
        visibleItems = result;
        notifyDataSetChanged();
    }

    /**
     * The adapter calls this with the row count after the last question is opened.
     */
    public interface ScrollListener {
        void scrollToPosition(int position);
    }
}
