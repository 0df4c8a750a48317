/*
 * Stand-in for androidx.viewbinding.ViewBindings (the androidx viewbinding artifact is not served on
 * Maven Central): the lookup that the hand-kept bindings in app.ui.binding use to find their views.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id among the descendants of rootView's direct children,
     * searching the children in order; rootView itself is not matched. Null when rootView is not a
     * ViewGroup or no such view exists.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
