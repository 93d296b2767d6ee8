/*
 * Draws a two-state switch and reports changes. A click calls toggle, which goes through the
 * isChecked setter, so every path ends in setChecked, which redraws and then notifies the
 * listener.
 */
package com.galnera.mylibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/** An on/off switch: a rounded track with a round thumb; a click toggles it. */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), Checkable {
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var checked = false
    private var listener: OnCheckedChangeListener? = null

    init { setOnClickListener { toggle() } }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) { listener = l }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current value returns early, so the listener only hears real changes and
        // never twice for the same state.
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() { isChecked = !checked }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        // Asks for 48 × 28 dp, e.g. 144 × 84 px at density 3, unless the parent's measure spec
        // limits it.
        setMeasuredDimension(resolveSize((48 * d).toInt(), widthMeasureSpec), resolveSize((28 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        paint.color = if (checked) Color.rgb(0x1E, 0x88, 0xE5) else Color.rgb(0xDD, 0xDD, 0xDD)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = Color.WHITE
        // The thumb centre sits r from the left or right edge, and the thumb is 3 px smaller than
        // half the track height, leaving a thin border; at 84 px high, r is 42 and the thumb
        // radius 39.
        canvas.drawCircle(if (checked) width - r else r, r, r - 3, paint)
    }
}
