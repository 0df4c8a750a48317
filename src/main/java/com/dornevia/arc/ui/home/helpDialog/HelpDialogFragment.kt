/*
 * Shows and hides a first-time help overlay on the home screen by toggling the fragment's
 * visibility through fragment transactions, rather than adding or removing it. showFirstTimeHelp
 * reveals the overlay, restarts the pulse animation and records the screen view. Tapping the
 * got-it text runs dismissHelp, which tells HomeActivity, logs the return to the main screen and
 * hides the overlay with a fade.
 */
package com.dornevia.arc.ui.home.helpDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsEvent
import app.ui.binding.HelpDialogBinding
import base.BaseFragment2
import com.dornevia.arc.R
import com.dornevia.arc.ui.home.HomeActivity
import config.IndicatorSettings
import indicator.ProgressIndicator

class HelpDialogFragment : BaseFragment2() {
    private lateinit var binding: HelpDialogBinding

    private fun bindViews() {
        // The pulse is reset before it starts, so each showing begins from its initial state.
        binding.pulseAnimation.resetPulse()
        binding.pulseAnimation.startPulse()
        binding.txtGotIt.setOnClickListener { onCloseClicked(it) }
    }

    private fun dismissHelp() {
        (baseActivity as HomeActivity).onHelpDismissed()
        AnalyticsEvent.FACTORY.forScreenView("main").send()
        AnalyticsEvent.FACTORY.pageTransition("first_time_help", "main", screenStartTime()).send()
        closeDialog(true)
    }

    /**
     * The fragment is hidden instead of removed, so it stays attached and showFirstTimeHelp can
     * reveal it again; the fade animations apply only when shouldAnimate is true.
     */
    fun closeDialog(shouldAnimate: Boolean) {
        val transaction = baseActivity.supportFragmentManager.beginTransaction()
        if (shouldAnimate) transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out)
        transaction.hide(this@HelpDialogFragment)
        transaction.commit()
    }

    fun showFirstTimeHelp() {
        val transaction = baseActivity.supportFragmentManager.beginTransaction()
        transaction.show(this@HelpDialogFragment).commit()
        bindViews()
        AnalyticsEvent.currentScreen = "first_time_help"
        AnalyticsEvent.FACTORY.forScreenView("first_time_help").send()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HelpDialogBinding.inflate(inflater, container, false)

        if (IndicatorSettings.useDefaultIndicator().not()) {
            binding.pulseAnimation.setIndicator(ProgressIndicator())
        }

        return binding.root
    }


    private fun onCloseClicked(view: View) {
        dismissHelp()
    }
}
