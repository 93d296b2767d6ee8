// Stand-in of the Silhouette library (not served): shape and state shared by the Sle* views.
package com.freddy.silhouette.widget

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

internal object Sle {
    /** A plain colour background becomes a rounded shape of that colour. */
    fun shape(v: View, radiusDp: Float) {
        val bg = v.background as? ColorDrawable ?: return
        v.background = GradientDrawable().apply {
            setColor(bg.color)
            cornerRadius = radiusDp * v.resources.displayMetrics.density
        }
    }

    /** Disabled views are faded, pressed ones dimmed. */
    fun state(v: View) {
        v.alpha = if (!v.isEnabled) 0.5f else if (v.isPressed) 0.8f else 1f
    }
}
