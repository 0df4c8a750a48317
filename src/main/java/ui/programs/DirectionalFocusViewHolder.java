/*
 * Row holder for directional-focus entries in ProgramAdapter's list: it looks up its icon and
 * label views once in the constructor, and bind fills them from the Program through
 * ProgramExtensionsKt.
 */
package ui.programs;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.ui.ProgramExtensionsKt;

import com.dornevia.android.iconic.IconicImageView;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.ui.base.BaseViewHolder;
import com.dornevia.arc.ui.style.ViewStyler;

public final class DirectionalFocusViewHolder extends BaseViewHolder {
    private final boolean enabled;
    private final IconicImageView imageView;
    private final TextView textView;

    public DirectionalFocusViewHolder(View itemView, boolean enabled) {
        // Locale left to the base class default
        super(itemView, null, 2, null);
        this.enabled = enabled;
        this.imageView = itemView.findViewById(R.id.imageDirectionalFocus);
        this.textView = itemView.findViewById(R.id.textDirectionalFocus);
    }

    /**
     * The icon is the drawable of the program's kind in the no-fill directional-focus style; the
     * label is resolved with the item view's resources.
     */
    @Override
    public void bind(Program program) {
        IconicImageView imageView = this.imageView;
        ViewStyler.setIcon(imageView, ProgramExtensionsKt.getProgramKind(program).getProgramIconDrawable(), R.style.ProgramIcon_DirectionalFocus_NoFill);
        TextView textView = this.textView;
        Resources resources = this.itemView.getContext().getResources();
        textView.setText(ProgramExtensionsKt.getProgramLabel(program, resources));
    }
}
