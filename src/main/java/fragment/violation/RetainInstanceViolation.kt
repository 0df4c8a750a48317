/*
 * Abstract base grouping retain-instance violations, passing its message through to
 * FragmentViolation unchanged.
 */
package fragment.violation

import androidx.fragment.app.Fragment

abstract class RetainInstanceViolation(fragment: Fragment, message: String):
  FragmentViolation(fragment, message)
