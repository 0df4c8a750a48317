package base

import androidx.fragment.app.Fragment

/**
 * A fragment shown over a screen (help, pickers). It is not injected.
 */
abstract class BaseFragment2 : Fragment() {

    /** When this fragment was created, in epoch ms. */
    private val startTime: Long = System.currentTimeMillis()

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    fun screenStartTime(): Long = startTime
}
