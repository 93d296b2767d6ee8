// Stand-in of the PatternLocker library (not served): a small 3x3 grid showing the last pattern drawn.
package com.github.ihsg.patternlocker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PatternIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var hits: List<Int> = emptyList()
    private var error = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun updateState(hitIndexList: List<Int>, isError: Boolean) {
        hits = hitIndexList.toList()
        error = isError
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(s, widthMeasureSpec), resolveSize(s, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cw = width / 3f
        val ch = height / 3f
        for (i in 0 until 9) {
            paint.color = if (i !in hits) Color.LTGRAY else if (error) Color.RED else Color.rgb(0x1E, 0x88, 0xE5)
            canvas.drawCircle((i % 3 + 0.5f) * cw, (i / 3 + 0.5f) * ch, minOf(cw, ch) / 5, paint)
        }
    }
}
