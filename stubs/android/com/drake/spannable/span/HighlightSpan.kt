// Stand-in of Drake's HighlightSpan (library not served): coloured, optionally clickable text without underline.
package com.drake.spannable.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan(color: String, private val typeface: Typeface? = null, private val onClick: ((View) -> Unit)? = null) : ClickableSpan() {
    private val color = Color.parseColor(color)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        typeface?.let { ds.typeface = it }
    }

    override fun onClick(widget: View) { onClick?.invoke(widget) }
}
