/*
 * Callback that DirectionalFocusLeafs calls on each handled tap, with the leaf it hit or
 * EMPTY_CLICK.
 */
package com.dornevia.arc.ui.custom.directionalfocus;

import androidx.annotation.Keep;

@Keep
public interface OnDirectionalFocusClick {
    void onDirectionalFocusClick(DirectionalFocusLeafs.DirectionalFocus focus);
}
