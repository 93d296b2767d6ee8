// Stand-in of the draggable image viewer's PhotoView (not served): an ImageView zoomed by pinch (1x..3x) or double tap.
package com.draggable.library.core.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var zoom = 1f
        set(value) {
            field = value.coerceIn(1f, 3f)
            // Zoom scales the whole view from its centre, so a zoomed image cannot be panned,
            // unlike PhotoView, which zooms and pans the image through its matrix.
            scaleX = field
            scaleY = field
        }
    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom *= detector.scaleFactor
            return true
        }
    })
    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom = if (zoom > 1f) 1f else 2f
            return true
        }
        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        parent?.requestDisallowInterceptTouchEvent(zoom > 1f || event.pointerCount > 1)
        taps.onTouchEvent(event)
        return true
    }
}
