// Stand-in of the AutoFitTextView library (not served): a one-line TextView that shrinks its text size to fit its width.
package com.lb.auto_fit_textview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val maxSize = textSize
    private val minSize = 8 * resources.displayMetrics.scaledDensity

    init { maxLines = 1 }

    private fun fit() {
        val room = width - compoundPaddingLeft - compoundPaddingRight
        if (room <= 0) return
        val p = paint
        var size = maxSize
        p.textSize = size
        while (size > minSize && p.measureText(text.toString()) > room) p.textSize = --size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        post { fit() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { fit() }
    }
}
