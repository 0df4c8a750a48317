/*
 * Abstract base for target-fragment violations, forwarding the fragment and message to
 * FragmentViolation.
 */
package fragment.violation

import androidx.fragment.app.Fragment

abstract class TargetFragmentViolation(fragment: Fragment, message: String):
  FragmentViolation(fragment, message)
