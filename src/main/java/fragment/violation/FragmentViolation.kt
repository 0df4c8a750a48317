/*
 * Abstract base runtime exception for fragment violations, exposing the offending fragment to
 * handlers.
 */
package fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, violationMessage: String) : RuntimeException(violationMessage)
