package summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsEvent
import app.ui.binding.WelcomeBinding
import com.dornevia.arc.ui.home.HomeActivity
import base.BaseFragment2
import onboarding.PageCountProvider

/**
 * The last onboarding page: "Let's go" opens the home screen and ends the onboarding.
 */
class SummaryFragment : BaseFragment2(), PageCountProvider {
    override val pageCount: Int
        get() = 4

    private lateinit var binding: WelcomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomeBinding.inflate(inflater, container, false)
        binding.letsGo.setOnClickListener { onLetsGoClicked() }
        return binding.root
    }

    private fun onLetsGoClicked() {
        AnalyticsEvent.FACTORY.pageTransition("welcome", "main", screenStartTime()).send()
        AnalyticsEvent.currentScreen = "main"
        // A new task without the get started and onboarding screens, so Back leaves the app.
        startActivity(Intent(requireContext(), HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
