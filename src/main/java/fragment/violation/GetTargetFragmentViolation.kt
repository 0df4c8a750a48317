/*
 * Target-fragment violation for reading a fragment's target fragment; its message names that
 * fragment.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class GetTargetFragmentViolation(fragment: Fragment):
  TargetFragmentViolation(fragment, message = "Attempting to get target fragment from fragment $fragment")
