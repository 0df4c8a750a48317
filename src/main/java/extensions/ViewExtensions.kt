package extensions

import android.view.View
import app.ui.FadeAnimations

/** Fades a hidden view in; a null or visible view is left as it is. */
fun View?.fadeInIfHidden() = FadeAnimations.fadeInIfHidden(this)

/** Fades a visible view out and sets it GONE; a null or hidden view is left as it is. */
fun View?.fadeOutIfVisible() = FadeAnimations.fadeOutIfVisible(this)
