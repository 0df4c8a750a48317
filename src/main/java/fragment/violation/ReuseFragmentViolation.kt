/*
 * Violation raised when a fragment instance is reused; its message includes the fragment and its
 * previous ID string.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class ReuseFragmentViolation(
    fragment: Fragment,
    private val previousFragmentId: String
) : FragmentViolation(
    fragment, violationMessage =
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
