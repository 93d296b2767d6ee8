// Stand-in of the StackLabel library (not served): wrapping rows of text labels that can be selected in select mode
// (app:selectMode or setSelectMode).
package com.kongzue.stacklabelview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.view.ViewGroup

class StackLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val d = resources.displayMetrics.density
    private val gap = (8 * d).toInt()
    private var onLabelClick: ((Int, View, String) -> Unit)? = null
    var maxSelectNum = 0
    var isSelectMode = attrs?.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "selectMode", false) ?: false
        private set
    val selectIndexList = mutableListOf<Int>()
    var labels: List<String> = emptyList()
        set(value) {
            field = value
            selectIndexList.clear()
            removeAllViews()
            value.forEachIndexed { i, s ->
                addView(TextView(context).apply {
                    text = s
                    setPadding(gap * 2, gap, gap * 2, gap)
                    setOnClickListener { v -> click(i, v, s) }
                })
            }
            refresh()
        }

    fun setOnLabelClickListener(listener: (position: Int, v: View, s: String) -> Unit) { onLabelClick = listener }

    /** Turns select mode on or off and selects the labels with the given texts. */
    fun setSelectMode(selectMode: Boolean, selected: List<String>?) {
        isSelectMode = selectMode
        selectIndexList.clear()
        selected?.forEach { s -> labels.indexOf(s).takeIf { it >= 0 && it !in selectIndexList }?.let { selectIndexList.add(it) } }
        refresh()
    }

    private fun click(i: Int, v: View, s: String) {
        if (isSelectMode) {
            if (i in selectIndexList) selectIndexList.remove(i)
            else if (maxSelectNum <= 0 || selectIndexList.size < maxSelectNum) selectIndexList.add(i)
            refresh()
        }
        onLabelClick?.invoke(i, v, s)
    }

    private fun refresh() {
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            val on = i in selectIndexList
            setTextColor(if (on) Color.WHITE else Color.DKGRAY)
            background = GradientDrawable().apply { cornerRadius = 99 * d; setColor(if (on) Color.rgb(0x1E, 0x88, 0xE5) else Color.rgb(0xF2, 0xF2, 0xF2)) }
        }
    }

    override fun generateDefaultLayoutParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxW = MeasureSpec.getSize(widthMeasureSpec).let { if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it } - paddingLeft - paddingRight
        var x = 0; var y = 0; var rowH = 0; var usedW = 0
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            measureChild(c, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && x + c.measuredWidth > maxW) { x = 0; y += rowH + gap; rowH = 0 }
            x += c.measuredWidth + gap
            usedW = maxOf(usedW, x - gap)
            rowH = maxOf(rowH, c.measuredHeight)
        }
        setMeasuredDimension(resolveSize(usedW + paddingLeft + paddingRight, widthMeasureSpec), resolveSize(y + rowH + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft; var y = paddingTop; var rowH = 0
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (x > paddingLeft && x + c.measuredWidth > r - l - paddingRight) { x = paddingLeft; y += rowH + gap; rowH = 0 }
            c.layout(x, y, x + c.measuredWidth, y + c.measuredHeight)
            x += c.measuredWidth + gap
            rowH = maxOf(rowH, c.measuredHeight)
        }
    }
}
