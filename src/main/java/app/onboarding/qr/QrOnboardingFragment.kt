/*
 * Shows the QR onboarding step, where a phone picture is sized and placed over a paper picture and
 * then slid on a repeating animation while the page is visible. Button clicks go through companion
 * handlers to the presenter or the help overlay. openScanner launches the scanner activity with
 * request code 1001, and onActivityResult hands the scanned data back to the presenter. The phone
 * is laid out once before the first draw, because that needs the paper image's measured size and
 * matrix. Animation starts go through a main-thread handler with a one-second delay, and pausing
 * or a visibility change hides the phone.
 */
package app.onboarding.qr

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import app.analytics2.AnalyticsEvent
import animation.AnimationEndListener
import base.BaseFragment
import logging.Logger
import help.HelpFragment
import app.qrcode.QrCodeData
import app.ui.binding.StartScanBinding
import app.ui.ObjectUtilsKt.getSimpleClassName
import com.dornevia.arc.R
import com.dornevia.arc.ui.onboarding.OnboardingActivity
import com.dornevia.arc.ui.qr.QrScannerActivity
import kotlin.math.roundToInt
import onboarding.PageCountProvider

class QrOnboardingFragment : BaseFragment(), QrView, PageCountProvider {

    /**
     * Reports step, which is only set by its initializer in this class, so the value is 1.
     */
    override val pageCount: Int get() = step

    /**
     * Must be assigned before onCreateView, which calls attachView on it.
     */
    lateinit var presenter: QrPresenter

    private lateinit var binding: StartScanBinding

    private var step: Int = 1

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns where the drawable is drawn inside the image view, in the view's own coordinates. It
     * uses the matrix scale and the drawable's intrinsic size and centres the result in the view;
     * the matrix translation is not read. Example: a 200x100 drawable at scale 1.5 is 300x150, so
     * in a 400x200 view the rect is left 50, top 25, right 350, bottom 175.
     */
    private fun computeImageBounds(image: ImageView): Rect {
        val matrix = image.imageMatrix
        val values = FloatArray(9)
        matrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]
        val drawable = image.drawable
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val width = (intrinsicWidth * scaleX).roundToInt()
        val height = (intrinsicHeight * scaleY).roundToInt()
        val rect = Rect()
        rect.top = (image.height - height) / 2
        rect.left = (image.width - width) / 2
        rect.right = rect.left + width
        rect.bottom = rect.top + height
        return rect
    }

    /**
     * The host must be an OnboardingActivity; its progress indicator is hidden before the help
     * overlay is shown.
     */
    private fun openHelp() {
        val activity = activity as OnboardingActivity
        activity.setProgressVisible(false)
        showOverlay(HelpFragment(), textRes = R.string.qr_help_body, analyticsName = "help_qr_start")
    }

    /**
     * Sizes the phone as the drawn paper rect divided by a fixed factor and places it at fixed
     * fractions of that rect. Adding paperImage.left and top turns the view-relative rect into
     * parent coordinates. Example: a 300-wide drawn paper gives a phone about 156 px wide, and
     * with rect left 50 and view left 10 its x is 50 + 10 + 129 = 189.
     */
    fun alignPhoneToPaper() {
        val paperBounds = computeImageBounds(binding.paperImage)
        val scaleFactor = 1.91872791520
        val phoneWidth = paperBounds.width() / scaleFactor
        val phoneHeight = paperBounds.height() / scaleFactor
        binding.phoneImage.layoutParams = ConstraintLayout.LayoutParams(phoneWidth.toInt(), phoneHeight.toInt())
        val phoneX: Double = paperBounds.left + binding.paperImage.left + (paperBounds.width() * 0.43)
        val phoneY: Double = paperBounds.top + binding.paperImage.top + (paperBounds.height() * 0.60)
        binding.phoneImage.x = phoneX.toFloat()
        binding.phoneImage.y = phoneY.toFloat()
    }

    /**
     * Any result that is not RESULT_OK is ignored; for request 1001 the QrCodeData extra goes to
     * the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log(getSimpleClassName(this), "requestCode: $requestCode, resultCode: $resultCode")
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                val result = data?.getParcelableExtra<QrCodeData>("qr_code_data")!!
                presenter.onScanResult(result)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is assigned before attachView, so any view call made during attachView finds it
        // set.
        binding = StartScanBinding.inflate(inflater, container, false)
        presenter.attachView(this)
        return binding.root
    }

    /**
     * Each visibility change stops and hides the phone, and the slide is scheduled one second
     * later only when the page becomes visible. The view check skips all of this before
     * onCreateView has set binding.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view == null) return
        binding.phoneImage.clearAnimation()
        binding.phoneImage.visibility = View.INVISIBLE
        if (isVisibleToUser) {
            handler.postDelayed({ startSlideAnimation(this) }, 1_000)
        }
    }

    /**
     * onActivityResult matches request code 1001, and the zero arguments suppress the activity
     * switch animation.
     */
    override fun openScanner() {
        binding.phoneImage.visibility = View.INVISIBLE
        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        startActivityForResult(intent, 1001)
        activity?.overridePendingTransition(0, 0)
        AnalyticsEvent.forNavigation("qr_start", "qr_scan", startTime).send()
        AnalyticsEvent.FACTORY.forScreenView("qr_scan").send()
    }

    /**
     * The phone stays hidden until the next animation run calls onAnimationStart.
     */
    override fun onPause() {
        super.onPause()
        binding.phoneImage.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scanSkip.setOnClickListener {
            onFirstButtonClick(this, it)
        }

        binding.startScan.setOnClickListener {
            onSecondButtonClick(this, it)
        }

        binding.helpLayout.root.setOnClickListener {
            onHelpButtonClick(this, it)
        }

        // align the images (paper and phone) once the paper image is laid out, before it is drawn
        binding.paperImage.doOnPreDraw {
            PreDrawRunnable(it, this).run()
        }
    }

    /**
     * This runs from a delayed post, so the isAdded check drops the call if the fragment was
     * detached in the meantime.
     */
    private fun startSlideAnimation(fragment: QrOnboardingFragment) {
        if (!fragment.isAdded) return
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_phone).also { animation ->
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.RESTART
            animation.setAnimationListener(SlideAnimationListener(fragment))
        }
        binding.phoneImage.startAnimation(animation)
    }

    private fun restartSlide() {
        handler.postDelayed({ startSlideAnimation(this) }, 1_000L)
    }
    
    /**
     * Skip and start clicks go to the presenter, while help opens the overlay from the fragment
     * itself.
     */
    companion object {
        private fun onFirstButtonClick(fragment: QrOnboardingFragment, view: View) {
            fragment.presenter.onSkipClicked()
        }

        private fun onSecondButtonClick(fragment: QrOnboardingFragment, view: View) {
            fragment.presenter.onStartScanClicked()
        }

        private fun onHelpButtonClick(fragment: QrOnboardingFragment, view: View) {
            fragment.openHelp()
        }
    }

    /**
     * Wraps alignPhoneToPaper as a Runnable for the pre-draw callback.
     */
    class PreDrawRunnable(
        private val view: View,
        private val fragment: QrOnboardingFragment
    ) : Runnable {

        override fun run() {
            fragment.alignPhoneToPaper()
        }
    }

    /**
     * Shows the phone when an animation run begins; when a run ends, it schedules a new one only
     * if the fragment is still resumed.
     */
    class SlideAnimationListener(private val fragment: QrOnboardingFragment) :
        AnimationEndListener() {

        override fun onAnimationStart(animation: Animation?) {
            fragment.binding.phoneImage.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            if (fragment.isResumed) {
                fragment.restartSlide()
            }
        }
    }
}
