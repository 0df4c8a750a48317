/*
 * Stand-in for androidx.viewbinding.ViewBinding (the androidx viewbinding artifact is not served on
 * Maven Central): the type of a class that holds the views of one inflated layout.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
