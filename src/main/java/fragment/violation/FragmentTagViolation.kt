/*
 * Violation raised for a fragment added through a <fragment> tag; its message names the fragment
 * and the parent container, which may be null.
 */
package fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagViolation(
    fragment: Fragment,
    private val parentContainer: ViewGroup?
) : FragmentViolation(
    fragment, violationMessage =
    "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer"
)
