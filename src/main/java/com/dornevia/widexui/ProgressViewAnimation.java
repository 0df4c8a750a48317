/*
 * Exposes a float setter that writes a LinearLayout weight onto a wrapped view and reapplies its
 * layout params.
 */
package com.dornevia.widexui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

class ProgressViewAnimation {
    private final View view;

    ProgressViewAnimation(View view) {
        this.view = view;
    }

    @Keep
    public void setWeight(float weight) {
        // The cast requires the view's parent to be a LinearLayout; any other params type throws
        // ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
        // Setting the params again asks for a new layout, so the changed weight takes effect.
        view.setLayoutParams(layoutParams);
    }
}
