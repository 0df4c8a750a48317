/*
 * Violation raised when a fragment's user visible hint is set; its message records the requested
 * Boolean value and the fragment.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class UserVisibleHintViolation(
    fragment: Fragment,
    private val isVisibleToUser: Boolean
) : FragmentViolation(
    fragment, violationMessage =
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
