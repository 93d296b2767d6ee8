/*
 * Wraps ViewPager so that one flag decides whether touch gestures reach the paging logic at all.
 */
package com.galnera.mylibrary.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be locked; pages still change through setCurrentItem. */
class ScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var isScrollable = true

    /**
     * With isScrollable false, both overrides return false without calling super, so the pager
     * neither takes touches from its children nor drags pages; setting it true restores normal
     * swiping.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = isScrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = isScrollable && super.onTouchEvent(ev)
}
