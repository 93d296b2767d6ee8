// Stand-in of the RangeSeekBar library (not served): a 0..100 bar with two draggable thumbs.
package com.jaygoo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val min = 0f
    private val max = 100f
    private var left = min
    private var right = max
    private var dragLeft = true
    private var listener: OnRangeChangedListener? = null
    private val d = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4 * d }

    fun setOnRangeChangedListener(l: OnRangeChangedListener?) { listener = l }

    fun setProgress(value: Float) = setProgress(min, value)

    fun setProgress(leftValue: Float, rightValue: Float) {
        left = leftValue.coerceIn(min, max)
        right = rightValue.coerceIn(min, max)
        invalidate()
        listener?.onRangeChanged(this, left, right, false)
    }

    private val radius get() = 10 * d
    private fun x(v: Float) = radius + (width - 2 * radius) * (v - min) / (max - min)
    private fun value(x: Float) = (min + (x - radius) / (width - 2 * radius) * (max - min)).coerceIn(min, max)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((32 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(radius, y, width - radius, y, paint)
        paint.color = Color.rgb(0x1E, 0x88, 0xE5)
        canvas.drawLine(x(left), y, x(right), y, paint)
        canvas.drawCircle(x(left), y, radius, paint)
        canvas.drawCircle(x(right), y, radius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragLeft = abs(e.x - x(left)) <= abs(e.x - x(right))
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, dragLeft)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragLeft) left = value(e.x) else right = value(e.x)
                invalidate()
                listener?.onRangeChanged(this, left, right, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this, dragLeft)
        }
        return true
    }
}
