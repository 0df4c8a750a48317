/*
 * Runs the onboarding pairing page for a device. The user is asked whether they heard a beep:
 * "yes" goes straight to a success checkmark, and "no" brings up a volume slider with a pair
 * button. Button and slider callbacks move between these states by showing and hiding the beep
 * prompt, the slider and the checkmark, and each move sends analytics events. PairingPresenter is
 * attached in onCreateView and detached in onDestroyView, gets the device from the fragment
 * arguments, and calls back through setTitle, showHelpText and showError. Delayed steps run as
 * Runnables posted on views, and they check isAdded before touching the page.
 */
package app.pairing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.analytics2.AnalyticsEvent
import base.BaseFragment
import help.HelpFragment
import app.ui.AnimationPaths
import app.ui.VolumeController
import app.ui.binding.PairingBinding
import app.ui.showToast
import com.dornevia.arc.R
import com.dornevia.arc.data.model.Device
import com.dornevia.arc.service.KillAppWatchDogService
import com.dornevia.arc.ui.onboarding.OnboardingActivity
import javax.inject.Inject
import onboarding.PageCountProvider

class PairFragment : BaseFragment(), PairingView, PageCountProvider {

    @Inject
    lateinit var presenter: PairingPresenter

    @Inject
    lateinit var audioVolumeHelper: VolumeController

    override val pageCount: Int
        get() = 3
    private var pairingSucceeded = false
    /**
     * Set once the slider path has been shown. After that, showPairSuccess skips the forPosition
     * event.
     */
    private var sliderPairing = false

    private lateinit var binding: PairingBinding

    /**
     * Read from the "dual_flow" argument and handed to presenter.updateTitle. It stays false when
     * the fragment has no arguments.
     */
    private var dualFlow = false

    /**
     * Starts a pairing attempt from the slider path. The presenter acts first, then navigation and
     * help are locked, and PairDelayedTask is posted to lift the lock after presenter.pairingDelay
     * milliseconds. For example, a delay of 3000 returns the page to the beep prompt three seconds
     * later.
     */
    private fun onPairButtonClicked(view: View) {
        presenter.postPendingAction()

        (activity as OnboardingActivity).disableNavigation()

        binding.helpLayout.root.isEnabled = false
        binding.btnPair.showLoading()
        binding.btnPair.postDelayed(PairDelayedTask(this), presenter.pairingDelay.toLong())
    }

    private fun showSliderPairing() {
        binding.btnPair.hideLoading()
        // Disabling "yes" keeps the success path closed while the slider is up.
        binding.hearBeepLayout.yesButton.isEnabled = false
        // Setting progress here fires onProgressChanged, which writes this same value back to the
        // volume.
        binding.signalStrengthLayout.seekBar.progress = audioVolumeHelper.volume
        hideView(binding.hearBeepLayout.root)
        showView(binding.signalStrengthLayout.root)
        showView(binding.btnPair)

        AnalyticsEvent.forNavigation("pair_did_you_hear", "pair_with_slider", screenStartTime()).send()
        AnalyticsEvent.FACTORY.forScreenView("pair_with_slider").send()
        AnalyticsEvent.currentScreen = "pair_with_slider"
        AnalyticsEvent.FACTORY.forLevel(audioVolumeHelper.volume).send()
        sliderPairing = true
    }

    /**
     * Returns the page to the beep prompt after a pairing attempt and unlocks every control that
     * onPairButtonClicked and showSliderPairing disabled.
     */
    private fun showInitialState() {
        hideView(binding.btnPair)
        hideView(binding.signalStrengthLayout.root)
        showView(binding.hearBeepLayout.root)
        binding.helpLayout.root.isEnabled = true
        binding.hearBeepLayout.yesButton.isEnabled = true
        binding.hearBeepLayout.noButton.isEnabled = true
        trackPairScreen()
    }

    /**
     * Ends the page on success. Controls and navigation are locked and the checkmark animation
     * plays, and its end listener in setupListeners then schedules NextStepTask.
     */
    private fun showPairSuccess() {
        binding.hearBeepLayout.noButton.isEnabled = false
        (activity as OnboardingActivity).disableNavigation()
        hideView(binding.signalStrengthLayout.root)
        hideView(binding.hearBeepLayout.root)
        hideView(binding.btnPair)
        showView(binding.layoutCheckmark.root)
        binding.helpLayout.root.isEnabled = false
        binding.layoutCheckmark.animationView.playAnimation()

        pairingSucceeded = true

        AnalyticsEvent.forNavigation("pair_did_you_hear", "pair_successful", screenStartTime()).send()
        AnalyticsEvent.FACTORY.forScreenView("pair_successful").send()
        AnalyticsEvent.currentScreen = "pair_successful"
        // forPosition goes out only when the user never reached the slider. forProgress is sent in
        // both cases.
        if (!sliderPairing) {
            AnalyticsEvent.FACTORY.forPosition(audioVolumeHelper.volume).send()
        }
        AnalyticsEvent.FACTORY.forProgress(audioVolumeHelper.volume).send()
        startWatchDogService()
    }

    /**
     * Called when the page leaves view. It rewinds the checkmark animation to its first frame,
     * fades the pair button out over 200 ms, clears its loading state and re-enables help and both
     * answer buttons.
     */
    private fun resetViews() {
        binding.layoutCheckmark.animationView.clearAnimation()
        binding.layoutCheckmark.animationView.progress = 0f
        animateVisibility(binding.btnPair, false, 200L)
        showView(binding.hearBeepLayout.root)
        hideView(binding.signalStrengthLayout.root)
        binding.btnPair.hideLoading()
        binding.hearBeepLayout.root.visibility = View.GONE
        binding.layoutCheckmark.root.visibility = View.GONE
        binding.helpLayout.root.isEnabled = true
        binding.hearBeepLayout.yesButton.isEnabled = true
        binding.hearBeepLayout.noButton.isEnabled = true
    }

    private fun trackPairScreen() {
        // The source screen is chosen from slider visibility at call time: a visible slider means
        // pair_with_slider, and the volume level is logged as well.
        val sliedrVisible = binding.signalStrengthLayout.root.visibility == View.VISIBLE
        if (sliedrVisible) {
            AnalyticsEvent.forNavigation("pair_with_slider", "pair_did_you_hear", screenStartTime()).send()
            AnalyticsEvent.FACTORY.forScreenView("pair_did_you_hear").send()
            AnalyticsEvent.FACTORY.forLevel(audioVolumeHelper.volume).send()
        } else {
            AnalyticsEvent.forNavigation("pair_without_slider", "pair_did_you_hear", screenStartTime()).send()
            AnalyticsEvent.FACTORY.forScreenView("pair_did_you_hear").send()
        }
        AnalyticsEvent.currentScreen = "pair_did_you_hear"
    }

    /**
     * Only starts the service while the fragment has a context.
     */
    private fun startWatchDogService() {
        val watchDogIntent = Intent(context, KillAppWatchDogService::class.java)
        context?.startService(watchDogIntent)
    }

    fun setupListeners() {
        binding.layoutCheckmark.animationView.imageAssetsFolder = AnimationPaths.animationPath
        binding.layoutCheckmark.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the fragment has been removed, so the next step is
                // scheduled only while it is still added.
                if (isAdded) {
                    binding.layoutCheckmark.animationView.postDelayed(NextStepTask(this@PairFragment), 1500L)
                }
            }
        })
        binding.btnPair.setOnClickListener { this@PairFragment.onPairButtonClicked(it) }
        // The slider range follows the controller's maximum volume. Every progress change,
        // including programmatic ones, is written straight to the volume because fromUser is not
        // checked.
        binding.signalStrengthLayout.seekBar.max = audioVolumeHelper.maxVolume
        binding.signalStrengthLayout.seekBar.progress = audioVolumeHelper.volume
        binding.signalStrengthLayout.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioVolumeHelper.volume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PairingBinding.inflate(
                inflater, container, false
        )
        presenter.attachView(this)
        arguments?.let {
            // The !! throws if arguments exist without a "device" entry. When there are no
            // arguments, neither the device nor dualFlow is set.
            presenter.setDevice(it.getParcelable<Device>("device")!!)
            dualFlow = it.getBoolean("dual_flow")
        }

        return binding.root
    }


    override fun onDestroyView() {
        // Pairs with attachView in onCreateView.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only hiding the page resets it, and only once a view exists, because resetViews reads
        // the binding.
        if (view != null) {
            if (!isVisibleToUser) {
                resetViews()
            }
        }
    }

    override fun showHelpText(page: Int) {
        (activity as OnboardingActivity).setProgressVisible(false)
        showOverlayFragment(HelpFragment(), page, "help_pair")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the title are set here because they need the binding inflated in
        // onCreateView.
        setupListeners()
        presenter.updateTitle(dualFlow)
        binding.hearBeepLayout.yesButton.setOnClickListener { this@PairFragment.onSuccessClicked(it) }
        binding.hearBeepLayout.noButton.setOnClickListener { this@PairFragment.onSliderPairClicked(it) }
        binding.helpLayout.root.setOnClickListener { this@PairFragment.onSkipClicked(it) }
    }

    private fun onSliderPairClicked(view: View) {
        showSliderPairing()
    }

    private fun onSuccessClicked(view: View) {
        showPairSuccess()
    }

    private fun onSkipClicked(view: View) {
        presenter.updateHelpText()
    }

    override fun showPairingProgress() {
    }

    fun isSliderVisible(): Boolean {
        return binding.signalStrengthLayout.root.visibility == View.VISIBLE
    }

    fun attachSeekBar() {
        // Hands the slider to the controller's decrementProgress. detachSeekBar below passes it to
        // incrementProgress.
        audioVolumeHelper.decrementProgress(binding.signalStrengthLayout.seekBar)
    }

    fun detachSeekBar() {
        audioVolumeHelper.incrementProgress(binding.signalStrengthLayout.seekBar)
    }

    override fun showError() {
        // The toast is shown only while a context is available.
        context?.showToast(getString(R.string.error_pair_failed))
    }

    override fun setTitle(titleRes: Int) {
        binding.pairTitle.setText(titleRes)
    }

    // Restores the pairing screen once the pairing delay has passed.
    private class PairDelayedTask (private val fragment: PairFragment) : Runnable {
        /**
         * Navigation is re-enabled whenever the activity is still an OnboardingActivity, even if
         * the fragment has been removed in the meantime. The UI reset happens only while the
         * fragment is added.
         */
        override fun run() {
            (fragment.activity as? OnboardingActivity)?.enableNavigation()

            if (fragment.isAdded) {
                fragment.showInitialState()
            }
        }
    }

    /**
     * Runs 1500 ms after the checkmark animation ends, clears the success flag and calls
     * presenter.next(), but only while the fragment is still added.
     */
    private class NextStepTask (private val fragment: PairFragment) : Runnable {
        override fun run() {
            if (fragment.isAdded) {
                fragment.pairingSucceeded = false
                fragment.presenter.next()
            }
        }
    }

    companion object {

        /**
         * Stores the device and the dual-flow flag under the keys that onCreateView reads back.
         * The Bundle is sized for exactly those two entries.
         */
        fun newInstance(device: Device, dualFlow: Boolean): PairFragment {
            return PairFragment().apply {
                arguments = Bundle(2).apply {
                    putParcelable("device", device)
                    putBoolean("dual_flow", dualFlow)
                }
            }
        }
    }
}
