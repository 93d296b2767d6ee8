/*
 * Draws three circles that grow from the centre to the nearer edge while fading out, in a loop.
 * The animator moves phase from 0 to 1 every two seconds and invalidates, and onDraw turns phase
 * into radius and alpha. update starts or cancels the animator as attachment and visibility
 * change.
 */
package com.galnera.application.widget.rippleview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** Rings spreading out from the centre and fading, animated for as long as the view is shown. */
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { phase = it.animatedValue as Float; invalidate() }
    }

    private fun update() {
        // The isStarted check stops repeated visibility callbacks from restarting the loop; a
        // hidden or detached view cancels it.
        if (isAttachedToWindow && isShown) { if (!animator.isStarted) animator.start() } else animator.cancel()
    }

    override fun onAttachedToWindow() { super.onAttachedToWindow(); update() }
    override fun onDetachedFromWindow() { animator.cancel(); super.onDetachedFromWindow() }
    override fun onVisibilityChanged(changedView: View, visibility: Int) { super.onVisibilityChanged(changedView, visibility); update() }

    override fun onDraw(canvas: Canvas) {
        val max = minOf(width, height) / 2f
        for (i in 0 until 3) {
            // Rings are a third of a cycle apart: at phase 0.5 they sit at 0.5, 0.833 and 0.167 of
            // max, with alpha 80, 26 and 133.
            val f = (phase + i / 3f) % 1f
            paint.alpha = ((1 - f) * 160).toInt()
            canvas.drawCircle(width / 2f, height / 2f, max * f, paint)
        }
    }
}
