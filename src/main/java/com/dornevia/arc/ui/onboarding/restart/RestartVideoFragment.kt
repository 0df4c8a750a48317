/*
 * Onboarding page that plays a looping restart video for the device's hearing-aid type, with
 * title, body and help visibility supplied by RestartVideoPresenter. create packs the device,
 * dual-flow flag and optional step into the arguments. onCreate attaches the fragment to the
 * presenter and configures it from those arguments, and onViewCreated binds the text, video and
 * click handlers. Playback follows the lifecycle: it starts in onStart, pauses in onStop and stops
 * in onDestroy, while the presenter is detached in onDestroyView.
 */
package com.dornevia.arc.ui.onboarding.restart

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsEvent
import app.ui.binding.RestartBinding
import app.ui.getResourceUri
import app.ui.ProgramExtensionsKt.getRestartRawResId
import base.BaseFragment
import com.dornevia.arc.R
import com.dornevia.arc.data.model.Device
import com.dornevia.arc.data.model.HearingAidType
import com.dornevia.arc.ui.onboarding.OnboardingActivity
import help.HelpFragment
import logging.Logger
import onboarding.PageCountProvider
import app.restart.RestartVideoPresenter

class RestartVideoFragment : BaseFragment(), PageCountProvider {

    companion object {
        private val TAG = RestartVideoFragment::class.java.simpleName

        fun create(device: Device, dualFlow: Boolean, step: Int = -1): RestartVideoFragment {
            return RestartVideoFragment().also { fragment ->
                val arguments = Bundle(2)
                arguments.putParcelable("device", device)
                arguments.putBoolean("dual_flow", dualFlow)
                // A step of -1 means no step is stored, so pageCount falls back to the default of
                // 2; create(device, false, 3) makes it 3.
                if (step != -1) {
                    arguments.putInt("step", step)
                }
                fragment.arguments = arguments
            }
        }
    }

    /**
     * Default page index, replaced when the arguments carry "step": the page count reads them at once,
     * since the pager may ask before onCreate has run.
     */
    var step = 2
    override val pageCount: Int get() = arguments?.getInt("step", step) ?: step

    /**
     * This must be assigned before onCreate, which calls attachView on it at once; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RestartVideoPresenter
    private lateinit var binding: RestartBinding

    //region VideoView Listeners

    private fun onVideoError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.error(TAG, "Error playing media: What: $what, extra: $extra")
        binding.videoView.stopPlayback()
        // Returning true tells VideoView the error is handled, so it skips its own error handling.
        return true
    }

    private fun onVideoPrepared(mediaPlayer: MediaPlayer) {
        // Looping is set on the prepared player so the clip repeats until the page stops it.
        mediaPlayer.isLooping = true
        binding.videoView.start()
    }

    //endregion

    //region UI Events

    private fun onVideoClicked(onboardingType: HearingAidType, view: View) {
        val context = requireContext()
        startActivity(RestartVideoActivity.Companion.createIntent(context, onboardingType))
        // An exit animation of 0 keeps this screen still while the video activity slides up over
        // it.
        activity?.overridePendingTransition(R.anim.slide_in_up, 0)
        AnalyticsEvent.FACTORY.pageTransition("restart", "restart_video", screenStartTime()).send()
        AnalyticsEvent.FACTORY.forScreenView("restart_video").send()
    }

    private fun showHelpRestart() {
        (activity as OnboardingActivity).setProgressVisible(false)
        showFragment(HelpFragment(), presenter.containerId(), "help_restart")
    }

    private fun onNextClicked(view: View) {
        presenter.next()
    }

    private fun onHelpClicked(view: View) {
        showHelpRestart()
    }

    //endregion

    //region Lifecycle Events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register view to presenter
        presenter.attachView(this)

        arguments?.let { args ->
            val device = args.getParcelable<Device>("device")!!
            val dualFlow = args.getBoolean("dual_flow")
            presenter.setup(device, dualFlow)
            // This keeps the step field in line with the argument, so the field matches pageCount
            // after creation.
            step = args.getInt("step", step)
        }
    }

    //endregion

    //region Lifecycle -> Inflated

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RestartBinding.inflate(inflater, container, false)

        return binding.root
    }

    //endregion

    //region Lifecycle -> Android

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView?.stopPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        binding.videoView?.start()
    }

    override fun onStop() {
        super.onStop()
        binding.videoView?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.restartTitle.setText(presenter.title())
        binding.restartBody.setText(presenter.body())

        binding.btnNext.setOnClickListener { onNextClicked(it) }
        val type = presenter.onboardingType()
        // The video source is a raw resource chosen by the presenter's onboarding type; the same
        // type is passed on when the video is tapped.
        binding.videoView.setVideoPath(getResourceUri(getRestartRawResId(type),
                requireContext()))

        binding.videoView.setOnErrorListener { mediaPlayer, what, extra -> onVideoError(mediaPlayer, what, extra) }
        binding.videoView.setOnPreparedListener { mediaPlayer -> onVideoPrepared(mediaPlayer) }

        binding.videoContainer.setOnClickListener { onVideoClicked(type, it) }

        // The help row shows only when the presenter allows it. Tapping it hides onboarding
        // progress and shows HelpFragment in the presenter's container, tagged help_restart.
        binding.helpLayout.root.visibility = if (presenter.isHelpVisible()) View.VISIBLE else View.GONE
        binding.helpLayout.root.setOnClickListener { view -> onHelpClicked(view) }

    }

    //endregion
}
