// Stand-in of the AdvancedTabLayout library (not served): a row of titled tabs kept in step with a ViewPager2.
package com.crimson.library.tab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class AdvancedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var pager: ViewPager2? = null
    private var onSelected: ((Int) -> Unit)? = null
    private var onScrolled: ((Int, Float, Int) -> Unit)? = null
    private var onState: ((Int) -> Unit)? = null

    init { orientation = HORIZONTAL }

    fun setViewPager2(vp: ViewPager2, activity: FragmentActivity?, fragments: List<Fragment>, titles: List<String>) {
        pager = vp
        vp.adapter = object : FragmentStateAdapter(activity ?: context as FragmentActivity) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        removeAllViews()
        titles.forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 16, 24, 16)
                setOnClickListener { vp.currentItem = i }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
                onSelected?.invoke(position)
            }
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) { onScrolled?.invoke(position, offset, offsetPixels) }
            override fun onPageScrollStateChanged(state: Int) { onState?.invoke(state) }
        })
        select(vp.currentItem)
    }

    fun setViewPage2ScrollListener(selected: (Int) -> Unit, scrolled: (Int, Float, Int) -> Unit, state: (Int) -> Unit) {
        onSelected = selected
        onScrolled = scrolled
        onState = state
    }

    fun setViewPager2ItemCacheSize(size: Int) {
        pager?.offscreenPageLimit = maxOf(1, size)
    }

    fun setCurrentTab(index: Int, smooth: Boolean) {
        pager?.setCurrentItem(index, smooth)
        select(index)
    }

    private fun select(index: Int) {
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            isSelected = i == index
            setTextColor(if (i == index) Color.BLACK else Color.GRAY)
            typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
