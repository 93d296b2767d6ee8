// Stand-in of the PatternLocker library (not served): a 3x3 grid that records the cells a finger passes over.
package com.github.ihsg.patternlocker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Unlike the library, which reads its plv_ attributes from XML (colours, line width, freeze
 * duration, auto clean, haptic feedback), this stub reads none of them, so only the setters and
 * freezeDuration change its behaviour.
 */
class PatternLockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var freezeDuration = 1000
    private var autoClean = true
    private var haptic = false
    private var listener: OnPatternChangeListener? = null
    private val hits = mutableListOf<Int>()
    private var error = false
    private var fingerX = -1f
    private var fingerY = -1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 6f }

    fun setOnPatternChangedListener(l: OnPatternChangeListener?) { listener = l }
    fun setEnableAutoClean(enable: Boolean) { autoClean = enable }
    fun setEnableHapticFeedback(enable: Boolean) { haptic = enable }

    fun updateStatus(isError: Boolean) {
        error = isError
        invalidate()
    }

    private fun clearHitState() {
        hits.clear()
        error = false
        invalidate()
        listener?.onClear(this)
    }

    private fun cx(i: Int) = (i % 3 + 0.5f) * width / 3
    private fun cy(i: Int) = (i / 3 + 0.5f) * height / 3
    private val radius get() = minOf(width, height) / 10f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(w, resolveSize(w, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val on = if (error) Color.RED else Color.rgb(0x1E, 0x88, 0xE5)
        paint.color = on
        hits.zipWithNext { a, b -> canvas.drawLine(cx(a), cy(a), cx(b), cy(b), paint) }
        if (hits.isNotEmpty() && fingerX >= 0) canvas.drawLine(cx(hits.last()), cy(hits.last()), fingerX, fingerY, paint)
        for (i in 0 until 9) {
            paint.color = if (i in hits) on else Color.LTGRAY
            canvas.drawCircle(cx(i), cy(i), radius, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(autoCleaner)
                hits.clear()
                error = false
                listener?.onStart(this)
                hit(e.x, e.y)
            }
            MotionEvent.ACTION_MOVE -> hit(e.x, e.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fingerX = -1f
                if (hits.isNotEmpty()) {
                    listener?.onComplete(this, hits.toList())
                    if (autoClean) postDelayed(autoCleaner, freezeDuration.toLong())
                }
            }
        }
        invalidate()
        return true
    }

    private val autoCleaner = Runnable { clearHitState() }

    private fun hit(x: Float, y: Float) {
        fingerX = x
        fingerY = y
        val i = (0 until 9).firstOrNull { it !in hits && hypot(x - cx(it), y - cy(it)) <= radius * 1.5f } ?: return
        hits.add(i)
        if (haptic) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener?.onChange(this, hits.toList())
    }
}
