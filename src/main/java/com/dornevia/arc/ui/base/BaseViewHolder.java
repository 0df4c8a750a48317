package com.dornevia.arc.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ProgramExtensionsKt;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Program;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Row of the program list (layout program_item): the program's icon and its label in the given
 * locale.
 */
public class BaseViewHolder extends BindableViewHolder<Program> {
    private final Locale locale;

    public BaseViewHolder(View itemView, Locale locale) {
        super(itemView);
        this.locale = locale;
    }

    // Kotlin default-argument constructor: bit 2 of mask gives the default locale.
    public BaseViewHolder(View itemView, Locale locale, int mask, DefaultConstructorMarker marker) {
        this(itemView, (mask & 2) != 0 ? Locale.getDefault() : locale);
    }

    @Override
    public void bind(Program program) {
        ((ImageView) itemView.findViewById(R.id.programIcon)).setImageResource(ProgramExtensionsKt.getProgramKind(program).getProgramIconDrawable());
        ((TextView) itemView.findViewById(R.id.programLabel)).setText(ProgramExtensionsKt.getProgramLabelFor(program, itemView.getContext(), locale));
    }
}
