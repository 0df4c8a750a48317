/*
 * Feeds a list of Program values to a RecyclerView with two row types: plain program rows bound by
 * BaseViewHolder with the adapter's locale, and directional-focus rows bound by
 * DirectionalFocusViewHolder. getItemViewType picks the type from each program, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the program at that position to the
 * holder.
 */
package ui.programs;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AndroidUtilsKt;
import app.ui.ProgramExtensionsKt;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.ui.base.BaseViewHolder;
import com.dornevia.arc.ui.base.BindableViewHolder;
import com.dornevia.arc.ui.custom.directionalfocus.DirectionalFocusLeafs;

import java.util.List;
import java.util.Locale;

public final class ProgramAdapter extends RecyclerView.Adapter<BindableViewHolder<Program>> {
    private final List<Program> programs;
    private final boolean directionalFocusEnabled;
    private final Locale locale;
    public DirectionalFocusLeafs.DirectionalFocusListener directionalFocusListener;
    public static final Companion Companion = new Companion();

    public ProgramAdapter(List<Program> programList, boolean directionalFocusEnabled, Locale locale) {
        super();

        this.programs = programList;
        this.directionalFocusEnabled = directionalFocusEnabled;
        this.locale = locale;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 1 inflates program_item; any other type, which getItemViewType gives as 0, inflates
        // directional_focus_layout with the focus flag passed to the constructor.
        if (viewType == 1) {
            View programView = AndroidUtilsKt.inflateView(parent, R.layout.program_item, null, false);
            holder = new BaseViewHolder(programView, this.locale);
        } else {
            View focusView = AndroidUtilsKt.inflateView(parent, R.layout.directional_focus_layout, null, false);
            holder = new DirectionalFocusViewHolder(focusView, this.directionalFocusEnabled);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<Program> holder, int position) {
        holder.bind(this.programs.get(position));
    }

    public final void setDirectionalFocusListener(DirectionalFocusLeafs.DirectionalFocusListener directionalFocusListener) {
        this.directionalFocusListener = directionalFocusListener;
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for ordinary programs and 0 for directional-focus ones, matching the branch in
        // onCreateViewHolder.
        return !ProgramExtensionsKt.isDirectionalFocus(this.programs.get(position)) ? 1 : 0;
    }

    /**
     * Uses the list's equals-based search, so it returns -1 when the program is absent and the
     * first index when it appears more than once.
     */
    public final int indexOfProgram(Program program) {
        return this.programs.indexOf(program);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
