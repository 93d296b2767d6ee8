/*
 * Turns the RecyclerView's horizontal scroll metrics into a thumb size and position on every
 * scroll, then redraws. Before any scroll the thumb fills the whole track.
 */
package com.galnera.application.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A horizontal scroll indicator: a track with a thumb that follows a horizontal RecyclerView. */
class HIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ratio = 1f
    private var progress = 0f

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val range = rv.computeHorizontalScrollRange()
                val extent = rv.computeHorizontalScrollExtent()
                // Example: range 3000 and extent 1000 give ratio 1/3. Offset 1000 gives progress
                // 1000 / (3000 − 1000) = 0.5, so the thumb is a third of the width and centred.
                ratio = if (range > 0) (extent.toFloat() / range).coerceIn(0f, 1f) else 1f
                progress = if (range > extent) rv.computeHorizontalScrollOffset().toFloat() / (range - extent) else 0f
                invalidate()
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height rounds both ends into a pill, for the track and the thumb
        // alike.
        val r = height / 2f
        paint.color = Color.rgb(0xEE, 0xEE, 0xEE)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        val thumb = width * ratio
        val left = (width - thumb) * progress
        paint.color = Color.rgb(0x1E, 0x88, 0xE5)
        canvas.drawRoundRect(left, 0f, left + thumb, height.toFloat(), r, r, paint)
    }
}
