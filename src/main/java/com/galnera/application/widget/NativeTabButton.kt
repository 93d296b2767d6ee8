/*
 * A tab label whose bold state follows setSelected, which select in MainActivity calls on every
 * tab.
 */
package com.galnera.application.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A tab of the main screen's bottom bar: a centred label shown bold while selected. */
class NativeTabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init { gravity = Gravity.CENTER }

    override fun setSelected(selected: Boolean) {
        // Calling super first keeps the normal selected state for drawables and colours. A null
        // typeface keeps the default family with the new style.
        super.setSelected(selected)
        setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
