// Stand-in of the draggable image viewer's pager (not served): a ViewPager that ignores the pointer-index errors multi-touch zoom can raise.
package com.draggable.library.extension.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent) = try { super.onInterceptTouchEvent(ev) } catch (e: IllegalArgumentException) { false }

    override fun onTouchEvent(ev: MotionEvent) = try { super.onTouchEvent(ev) } catch (e: IllegalArgumentException) { false }
}
