package ui.programs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row callbacks from ProgramTouchListener. The position is the value getChildAdapterPosition gives for the row under
 * the touch.
 */
public interface ProgramClickListener {
    void onItemLongClick(RecyclerView recyclerView, View view, int position);

    void onItemClick(RecyclerView recyclerView, View view, int position);
}
