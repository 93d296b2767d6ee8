/*
 * Makes the view visible before animating it, so the fade from transparent to opaque over duration
 * milliseconds can actually be seen.
 */
package com.galnera.application.utils

import android.view.View
import android.view.animation.AlphaAnimation

/** Shows a view by fading it in. */
class VisibleAnimationUtil {
    fun alphaAnimation(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(0f, 1f).apply { this.duration = duration })
    }
}
