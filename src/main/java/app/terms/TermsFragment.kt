package app.terms

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import app.ui.binding.DisclaimerBinding
import app.ui.ObjectUtilsKt.getColor
import base.BaseFragment
import com.dornevia.arc.R
import com.dornevia.arc.ui.onboarding.OnboardingActivity
import com.klinker.android.link_builder.Link
import kotlin.math.min
import links.LinkHelper
import links.LinkSpanBuilder
import onboarding.PageCountProvider
import permissions.CameraPermissions

/**
 * Onboarding page that shows the terms text with an inline link to the full terms, and shows the
 * accept button once the user has scrolled to the bottom or when the text needs no scrolling.
 */
class TermsFragment : BaseFragment(), PageCountProvider {
    /**
     * Must be assigned before onCreateView runs, because attachView is called there and this
     * lateinit would throw if unset.
     */
    lateinit var presenter: TermsPresenter

    private lateinit var binding: DisclaimerBinding
    private var scrollListener: ToolbarBorderScrollListener? = null

    private var index: Int = 0

    /**
     * Drives the alpha of a border view that belongs to the activity's toolbar, and remembers the
     * last alpha it applied so that value can be restored later.
     */
    private class ToolbarBorderScrollListener(private val border: View) : NestedScrollView.OnScrollChangeListener {
        var alpha = 0f
            private set

        init {
            // The border starts fully transparent, so it stays hidden until the user scrolls.
            setBorderAlpha(alpha)
        }

        fun setBorderAlpha(alpha: Float) {
            border.alpha = alpha
        }

        // Fades the toolbar border in over the first 100 px of scrolling
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Integer division makes the fade move in steps of 10 px: scrollY 35 gives 3 and alpha
            // 0.3, while scrollY 150 gives 15, which is capped at 10 for alpha 1.0.
            border.alpha = min(scrollY / 10, 10) * 0.1f
            this.alpha = border.alpha
        }

        companion object {
        }
    }

    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisclaimerBinding.inflate(inflater, container, false)
        // Paired with detachView in onDestroyView, so the presenter only holds this fragment while
        // its view exists.
        presenter.attachView(this)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onCreateView or after the view is destroyed there is no view, and binding may not
        // be initialised yet, so nothing is done.
        view ?: return

        if (isVisibleToUser) {
            binding.scrollView.smoothScrollTo(0, binding.scrollView.scrollY)
        }
        scrollListener?.run {
            // The toolbar border is shared with the activity, so a hidden page sets it to 0 and a
            // visible page restores the alpha its own scroll position produced.
            setBorderAlpha(if (isVisibleToUser) alpha else 0f)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored here.
        if (!CameraPermissions.isRequestCode(requestCode)) {
            return
        }

        // Only the first result is checked, and an empty result array does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            baseActivity.getCameraPermissionHandler().onGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers a one-shot layout listener, because the content heights are not known until
        // the first layout pass.
        checkScrollableHeight()
        binding.scrollView.setOnBottomReachedListener { onScrollBottomReached() }
        // The non-null assertion throws if the activity layout has no toolbarBorder view.
        val toolbarShadow = requireActivity().findViewById<View>(R.id.toolbarBorder)!!

        scrollListener = ToolbarBorderScrollListener(toolbarShadow)
        binding.scrollView.setOnScrollChangeListener(scrollListener)
        setupTermsText()
        binding.acceptButton.setOnClickListener { onNextClick(it) }
    }

    private fun setupTermsText() {
        val initialText = String.format(
                "%s %s\n\n\n\n",
                getString(R.string.terms_description),
                getString(R.string.terms_clickable_description)
        )
        // The view text is the description, a space, the clickable description, then four
        // newlines.
        binding.txtTermsClickable.text = initialText

        val clickableText = getString(R.string.terms_clickable_description)
        // Drops the final character of the clickable description, so the link covers all of that
        // text except its last character.
        val termsText = clickableText.substring(0, clickableText.length - 1)

        val termsLinkSpan = LinkSpanBuilder(termsText)
                .textColor(getColor(R.color.blue_dornevia_color, baseActivity))
                .pressedColor(getColor(R.color.blue_dark_dornevia_color, baseActivity))
                .pressedAlpha(0.06f)
                .underline(false)
                .bold(true)
                .onClick(object : Link.OnClickListener { override fun onClick(clickedText: String) {
                    (activity as OnboardingActivity).setProgressVisible(false)
                    navigateTo(TermsDetailFragment())
                } })

        LinkHelper.attach(binding.txtTermsClickable)
                .bind(termsLinkSpan)
                .show()
    }

    // Shows the accept button right away when the terms fit without scrolling
    private fun checkScrollableHeight() {
        binding.scrollView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    public override fun onGlobalLayout() {
                        if (binding.scrollView == null) {
                            return
                        }
                        // Removes itself on its first call, so the height check runs only once per
                        // view.
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val scrollViewHeight = binding.scrollView.measuredHeight
                        val termsHeight = binding.scrollView.getChildAt(0).height
                        val diff = scrollViewHeight - termsHeight
                        // A negative diff means the content is taller than the viewport, for
                        // example 800 − 1200 = −400, so the button stays hidden until the bottom
                        // is reached.
                        if (diff < 0) {
                            animateOut(binding.acceptButton, false, 0)
                        } else {
                            animateIn(binding.acceptButton, true, 300)
                        }
                    }
                })
    }

    private fun showAcceptButton(show: Boolean) {
        if (show) {
            animateIn(binding.acceptButton, true, 300)
        } else {
            animateOut(binding.acceptButton, false, 0)
        }
    }

    private fun onScrollBottomReached() {
        // Acts only while the button is disabled, so repeated bottom-reached events do not start
        // the show animation again.
        if (!binding.acceptButton.isEnabled) {
            showAcceptButton(true)
        }
    }

    private fun onNextClick(view: View?) {
        // The clicked view is not used, and handling of the accept action is left entirely to the
        // presenter.
        presenter.onNextClicked()
    }

    /**
     * Reports index, which starts at 0, as the page count.
     */
    override val pageCount: Int get() = index
}
