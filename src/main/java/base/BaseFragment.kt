package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsEvent
import app.inject.Injection
import com.dornevia.arc.R
import mvp.MvpView

/**
 * A screen fragment. It is injected when it is attached, through its host's fragment injector,
 * and it shows overlays (help, details) over its activity.
 */
abstract class BaseFragment : Fragment(), MvpView {

    /** When this screen was last shown, in epoch ms. */
    var startTime: Long = System.currentTimeMillis()
        private set

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    override fun onAttach(context: Context) {
        Injection.maybeInject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            startTime = System.currentTimeMillis()
        }
    }

    fun screenStartTime(): Long = startTime

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /** Fades the view out and removes it when [hide], else shows it and fades it in. */
    fun animateVisibility(view: View, hide: Boolean, duration: Long) {
        view.animate().cancel()
        if (hide) {
            view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }
        } else {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(duration)
        }
    }

    /** Fades the view in, then sets whether it is enabled. */
    fun animateIn(view: View, enabled: Boolean, duration: Int) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration.toLong())
        view.isEnabled = enabled
    }

    /** Fades the view out, then sets whether it is enabled. */
    fun animateOut(view: View, enabled: Boolean, duration: Int) {
        view.animate().alpha(0f).setDuration(duration.toLong())
        view.isEnabled = enabled
    }

    /** Shows the fragment over the activity's content; Back removes it. */
    fun navigateTo(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows the overlay with the text [textRes] over the activity's content and reports the move
     * to [analyticsName]. The current screen stays as it is, so the screen is known again when the
     * overlay closes.
     */
    fun showOverlay(fragment: Fragment, textRes: Int, analyticsName: String) {
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putInt(KEY_TEXT_RES, textRes) }
        navigateTo(fragment)
        AnalyticsEvent.FACTORY.pageTransition(AnalyticsEvent.currentScreen, analyticsName, startTime).send()
        AnalyticsEvent.FACTORY.forScreenView(analyticsName).send()
    }

    fun showOverlayFragment(fragment: Fragment, textRes: Int, analyticsName: String) =
        showOverlay(fragment, textRes, analyticsName)

    fun showFragment(fragment: Fragment, textRes: Int, analyticsName: String) =
        showOverlay(fragment, textRes, analyticsName)

    companion object {
        /** The argument under which an overlay gets its text. */
        const val KEY_TEXT_RES = "text_res"
    }
}
