/*
 * Retain-instance violation for setting retain instance on a fragment; its message names that
 * fragment.
 */
package fragment.violation

import androidx.fragment.app.Fragment

class SetRetainInstanceViolation(fragment: Fragment):
  RetainInstanceViolation(fragment, message = "Attempting to set retain instance for fragment $fragment")
