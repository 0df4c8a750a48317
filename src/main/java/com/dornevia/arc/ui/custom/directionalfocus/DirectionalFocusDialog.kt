/*
 * Shows a directional-focus picker over an anchor view and reports the chosen direction to a
 * listener. show() reads the locale and leaf flags from the arguments and places a copy of the
 * leaf drawable over the anchor at its screen position and scaled size. It then animates that
 * image to the centre while growing it, and afterwards reveals the leafs and their labels. A leaf
 * tap or an allowed background tap fades the labels out, animates the image back toward the
 * anchor, restores the anchor and its label, and hides the fragment with a transaction. Both
 * directions share anchorView, scale and one ValueAnimator, and each resize cancels the previous
 * one first.
 */
package com.dornevia.arc.ui.custom.directionalfocus

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import animations.ArcAnimation
import base.BaseFragment2
import app.resources.ResourceManager
import com.dornevia.arc.R
import app.ui.binding.DirectionalFocusBinding
import extensions.fadeInIfHidden
import extensions.fadeOutIfVisible
import animation.AnimationEndListener
import java.util.Locale

class DirectionalFocusDialog : BaseFragment2(), OnDirectionalFocusClick {

    /**
     * Set in onCreateView. Because of that, show(), dismiss() and the label helpers must not run
     * before the view exists.
     */
    private lateinit var contentView: View

    private lateinit var binding: DirectionalFocusBinding

    private var anchorView: View? = null
    private var labelView: TextView? = null
    /**
     * Multiplies the anchor's size when the image is placed over it, and again when the image
     * shrinks back.
     */
    private var scale: Float = 1.0f
    private var closeOnTap: Boolean = true
    /**
     * Bit mask that showLabels tests. It defaults to all three low bits and is replaced from the
     * arguments in show().
     */
    private var leafFlags: Int = 7

    private var locale: Locale = Locale.US

    lateinit var resManager: ResourceManager

    private var listener: DirectionalFocusLeafs.DirectionalFocusListener? = null

    /**
     * Empty placeholder. Keeping the current animator in a field lets the next resize cancel a
     * running one before replacing it.
     */
    private var animator = ValueAnimator.ofFloat(0f, 0f)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // root.
        return DirectionalFocusBinding.inflate(inflater, group, false).apply {
            binding = this
            contentView = this.root
        }.root
    }

    fun setListener(directionalFocusListener: DirectionalFocusLeafs.DirectionalFocusListener) {
        listener = directionalFocusListener
    }

    // Moves the image from the anchor view to the centre, growing it to the centre view's size,
    // then reveals the leafs and their labels.
    private fun animateImageToLeaf() {
        // Offsets from the image's current position to the centre view. These are read when the
        // animation is built, after setDirectionalFocusImage has moved the image over the anchor.
        val targetX = binding.centeredView.x - binding.imgDirectionalFocus.x
        val targetY = binding.centeredView.y - binding.imgDirectionalFocus.y

        val arcAnimation =
            ArcAnimation(0f, targetX, 0f, targetY).apply {
                setForward(true)
                repeatMode = 0
                duration = 200L
                // fillAfter keeps the final transform after the animation ends, until
                // onAnimationEnd calls clearAnimation.
                fillAfter = true
                isFillEnabled = true
            }

        fun updateImageSize(animation: ValueAnimator) {
            val newSize = (animation.animatedValue as Float)
            // Elapsed time as a percentage of the 200 ms duration, so 100 ms gives 50. It follows
            // play time, not the interpolated size.
            val percentage = (animation.currentPlayTime / 200f * 100f)
            binding.directionalFocusLeafs.setLevel(percentage)
            binding.imgDirectionalFocus.apply {
                layoutParams.apply {
                    height = newSize.toInt()
                    width = newSize.toInt()
                }
                // Reassigning layoutParams makes the view lay out again, so the size edited in
                // place takes effect.
                layoutParams = layoutParams
            }
        }

        arcAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                // Cancels any resize still running so that two animators never write the image
                // size at once.
                animator.also {
                    if (it.isRunning) {
                        animator.cancel()
                    }
                }
                val from = binding.imgDirectionalFocus.width.toFloat()
                val to = binding.centeredView.width.toFloat()

                animator = ValueAnimator.ofFloat(from, to).apply {
                    duration = 200L
                    interpolator = AccelerateDecelerateInterpolator()
                    removeAllUpdateListeners()
                    addUpdateListener {
                        updateImageSize(it)
                    }
                }
                animator.start()
            }

            override fun onAnimationEnd(animation: Animation) {
                // Marks the leafs as shown, which the background tap in bindListeners requires
                // before it will close the dialog.
                binding.directionalFocusLeafs.isShown = true
                binding.imgDirectionalFocus.apply {
                    clearAnimation()
                    visibility = View.INVISIBLE
                }
                binding.directionalFocusLeafs.visibility = View.VISIBLE
                showLabels()
                binding.directionTitle.fadeInIfHidden()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        binding.imgDirectionalFocus.startAnimation(arcAnimation)
    }

    private fun buildArcAnimation(size: Float): Animation {
        // Both target offsets are half the size times scale. For example, size 20 at scale 1.5
        // gives 15.
        val targetX = size / 2 * scale
        val targetY = size / 2 * scale

        return ArcAnimation(
            binding.centeredView.x - binding.imgDirectionalFocus.x,
            targetX,
            binding.centeredView.y - binding.imgDirectionalFocus.y,
            targetY
        ).apply {
            setForward(false)
            repeatMode = 0
            duration = 200L
            fillAfter = true
            isFillEnabled = true
        }
    }

    private fun bindListeners() {
        binding.directionalFocusLeafs.setOnDirectionalFocusClick(this)

        binding.container.apply {
            // Sound effects on the container are turned off.
            isSoundEffectsEnabled = false
        }

        // Tapping outside acts only while the leafs are shown, and only when show() was asked to
        // close on a tap. Clearing shown first makes a second tap during the close return early.
        contentView.setOnClickListener {
            binding.directionalFocusLeafs.apply {
                if (isShown && closeOnTap) {
                    isShown = false
                } else {
                    return@setOnClickListener
                }
            }
            hideAllLabels()
            listener?.onDirectionalFocusSelected(DirectionalFocusLeafs.DirectionalFocus.NONE)
        }
    }

    private fun updateLabels() {
        binding.apply {
            leftFocusText.text = resManager.getString(locale, R.string.directional_focus_left)
            rightFocusText.text = resManager.getString(locale, R.string.directional_focus_right)
            frontFocusText.text = resManager.getString(locale, R.string.directional_focus_front)
            backFocusText.text = resManager.getString(locale, R.string.directional_focus_back)
        }
    }

    private fun setDirectionalFocusImage(onViewClickOpened: View?) {
        onViewClickOpened?.let { clickedView ->
            binding.directionalFocusLeafs.doOnPreDraw {
                val location = IntArray(2)
                clickedView.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]

                binding.imgDirectionalFocus.apply {
                    this.x = x.toFloat()
                    this.y = y.toFloat()
                    this.layoutParams = layoutParams.apply {
                        // Uses the anchor's declared layout size rather than its measured width,
                        // multiplied by scale.
                        width = ((clickedView.layoutParams.width) * scale).toInt()
                        height = ((clickedView.layoutParams.height) * scale).toInt()
                    }
                    setImageDrawable(binding.directionalFocusLeafs.viewDrawable)
                }
                animateImageToLeaf()
            }
        }
    }

    private fun showDialog() {
        // Makes the root consume taps so the background click listener fires. dismiss() turns this
        // off again.
        contentView.isClickable = true
        requireActivity().supportFragmentManager.beginTransaction()
            .show(this)
            .commit()
    }

    // Animates the image back towards the anchor view and hides the dialog when done.
    private fun startArcAnimation() {
        binding.imgDirectionalFocus.postDelayed({
            binding.imgDirectionalFocus.apply {
                setImageDrawable(binding.directionalFocusLeafs.viewDrawable)
                visibility = View.VISIBLE
                val layoutParams: ViewGroup.LayoutParams = layoutParams.also {
                    // Restores the image to the centre view's size, the size the forward path
                    // ended at, before the leafs are hidden behind it.
                    it.width = binding.centeredView.width
                    it.height = binding.centeredView.height
                }
                this.layoutParams = layoutParams
            }
            binding.directionalFocusLeafs.visibility = View.INVISIBLE

            // For example, an 80 px wide anchor gives 20. This relies on show() having set
            // anchorView.
            val quarterWidth = ((anchorView!!.width) / 4).toFloat()
            val arcAnimation = buildArcAnimation(quarterWidth)

            binding.imgDirectionalFocus.postDelayed({
                // Runs 100 ms after scheduling, partway through the 200 ms return animation, so
                // the anchor and label reappear while the image is still moving.
                anchorView?.apply {
                    visibility = View.INVISIBLE
                    fadeInIfHidden()
                }
                labelView?.apply {
                    visibility = View.INVISIBLE
                    fadeInIfHidden()
                }
            }, 100L)

            arcAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationStart(animation: Animation) {
                    // Starts shrinking the image toward the anchor's size at the same moment the
                    // arc begins.
                    resizeImage(quarterWidth)
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.imgDirectionalFocus.clearAnimation()
                    binding.imgDirectionalFocus.visibility = View.INVISIBLE
                    binding.directionalFocusLeafs.visibility = View.INVISIBLE
                    // An animated dismiss, so the hide fades and the listener receives
                    // onDialogHide.
                    dismiss(true)
                }
            })
            binding.imgDirectionalFocus.startAnimation(arcAnimation)
        }, 30L)
    }

    private fun resizeImage(quarterWidth: Float) {
        animator.also {
            if (it.isRunning) {
                animator.cancel()
            }
        }
        val from = binding.imgDirectionalFocus.width.toFloat()
        // Worked example: anchor width 80 and quarterWidth 20 give (80 - 20) * 1.5 = 90 at scale 1.5.
        val to = (anchorView!!.width - quarterWidth) * scale

        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            removeAllUpdateListeners()
            addUpdateListener {
                val newSize = (it.animatedValue as Float)
                binding.imgDirectionalFocus.apply {
                    layoutParams.apply {
                        height = newSize.toInt()
                        width = newSize.toInt()
                    }
                    layoutParams = layoutParams
                }
            }
        }
        animator.start()
    }

    fun show(
        onViewClickOpened: View,
        labelToHide: TextView?,
        scale: Float = 1.0f,
        closeOnTap: Boolean = true
    ) {
        arguments?.let {
            // Arguments are read on every show. Without arguments, the previous locale and flags
            // are kept.
            this.locale = Locale.forLanguageTag(it.getString(KEY_LOCALE))

            this.leafFlags =
                it.getInt(KEY_LEAF_FLAGS, 7)

            binding.directionalFocusLeafs.setLeafFlags(leafFlags)
        }

        updateLabels()
        // Hides the labels at once, without a fade, so they only appear through showLabels after
        // the forward animation.
        hideLeafLabels()
        this.labelView = labelToHide
        this.scale = scale
        this.closeOnTap = closeOnTap
        this.anchorView = onViewClickOpened

        binding.imgDirectionalFocus.visibility = View.VISIBLE
        binding.directionalFocusLeafs.apply {
            // Clears the previous selection on every show.
            selectedFocus = DirectionalFocusLeafs.DirectionalFocus.NONE
            visibility = View.INVISIBLE
        }
        setDirectionalFocusImage(onViewClickOpened)
        // The commit is made after the pre-draw callback is registered. The image animation starts
        // on that following draw.
        showDialog()
    }

    fun dismiss(animate: Boolean) {
        hideLeafLabels()
        // Stops the root from consuming taps while the fragment is hidden.
        contentView.isClickable = false
        requireActivity().supportFragmentManager.beginTransaction()
            .run {
                if (animate) {
                    // The animations must be set before hide() so that the hide transition uses
                    // them.
                    setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out)
                    // onDialogHide fires only on an animated dismiss. The onPause path reports
                    // onDialogPause instead.
                    listener?.onDialogHide()
                }
                hide(this@DirectionalFocusDialog)
                commit()
            }
    }

    private fun hideLeafLabels() {
        binding.apply {
            leftFocusText.visibility = View.INVISIBLE
            rightFocusText.visibility = View.INVISIBLE
            backFocusText.visibility = View.INVISIBLE
            frontFocusText.visibility = View.INVISIBLE
            directionTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * Called from both the background tap and a leaf click. The label fades and the return
     * animation run together.
     */
    fun hideAllLabels() {
        with(binding) {
            leftFocusText.fadeOutIfVisible()
            rightFocusText.fadeOutIfVisible()
            backFocusText.fadeOutIfVisible()
            frontFocusText.fadeOutIfVisible()
            directionTitle.fadeOutIfVisible()
        }
        startArcAnimation()
    }

    // Shows the label of each leaf enabled in the flags.
    fun showLabels() {
        // Bit test on the flags. For example, flags 5 show left (bit 1) and back (bit 4) but not
        // right (bit 2).
        if ((leafFlags and 1) != 0 || (leafFlags == 0x07)) {
            binding.leftFocusText.fadeInIfHidden()
        }
        if ((leafFlags and 2) != 0 || (leafFlags == 0x07)) {
            binding.rightFocusText.fadeInIfHidden()
        }
        if ((leafFlags and 4) != 0 || (leafFlags == 0x07)) {
            binding.backFocusText.fadeInIfHidden()
        }
        if ((leafFlags and 3) != 0 || (leafFlags == 0x07)) {
            binding.frontFocusText.fadeInIfHidden()
        }
    }

    override fun onPause() {
        // Restores the anchor and label straight away. The unanimated dismiss does not send
        // onDialogHide, so the pause is reported separately.
        anchorView.fadeInIfHidden()
        labelView?.fadeInIfHidden()
        dismiss(false)
        listener?.onDialogPause()
        super.onPause()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindListeners()
        // The fragment is added but starts hidden until show() is called.
        dismiss(false)
    }

    override fun onDirectionalFocusClick(focus: DirectionalFocusLeafs.DirectionalFocus) {
        // Clearing isShown first makes a background tap during the close return early instead of
        // starting a second return.
        binding.directionalFocusLeafs.isShown = false
        hideAllLabels()
        listener?.onDirectionalFocusSelected(focus)
    }

    companion object {
        /**
         * Bundle keys read in show(). A missing leaf-flags entry falls back to 7.
         */
        private const val KEY_LOCALE = "key_locale"
        private const val KEY_LEAF_FLAGS = "key_leaf_flags"
    }
}
