/*
 * Draws a circle that is outlined in grey when unchecked and filled when checked, plus a white
 * tick whose drawn length follows tick. setChecked(Boolean) from code jumps straight to the final
 * state, while clicks and toggle animate the tick in over 300 ms.
 */
package com.galnera.mylibrary.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/** A round check box; a click toggles it, and checking can draw the tick in an animation. */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), Checkable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var checked = false
    /**
     * Share of the tick stroke to draw, from 0 (none) to 1 (full); the animator writes it and
     * onDraw reads it.
     */
    private var tick = 0f
    private var animator: ValueAnimator? = null

    init { setOnClickListener { setChecked(!checked, true) } }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) = setChecked(checked, false)

    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        // Cancelling first stops an earlier animation from writing tick back after a quick
        // uncheck.
        animator?.cancel()
        if (animate && checked) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
                addUpdateListener { tick = it.animatedValue as Float; invalidate() }
                start()
            }
        } else tick = if (checked) 1f else 0f
        invalidate()
    }

    override fun toggle() = setChecked(!checked, true)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 18 dp, e.g. 54 px at density 3; resolveSize lets an exact or smaller size from
        // the parent win.
        val s = (18 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(s, widthMeasureSpec), resolveSize(s, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        paint.strokeWidth = r / 6
        paint.style = if (checked) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = if (checked) Color.rgb(0x1E, 0x88, 0xE5) else Color.LTGRAY
        // The radius minus the stroke width keeps the ring inside the view; with r = 27, the
        // stroke is 4.5 and the circle radius 22.5.
        canvas.drawCircle(width / 2f, height / 2f, r - paint.strokeWidth, paint)
        if (tick <= 0f) return
        val path = Path().apply {
            moveTo(width / 2f - r * 0.45f, height / 2f)
            lineTo(width / 2f - r * 0.1f, height / 2f + r * 0.35f)
            lineTo(width / 2f + r * 0.45f, height / 2f - r * 0.3f)
        }
        val part = Path()
        // getSegment cuts the first length × tick of the path, e.g. half of it at tick 0.5, so the
        // tick grows from its short left arm to the right.
        PathMeasure(path, false).apply { getSegment(0f, length * tick, part, true) }
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawPath(part, paint)
    }
}
