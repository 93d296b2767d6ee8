// Stand-in of the Silhouette library (not served): a text button with a pill shape and pressed/disabled states.
package com.freddy.silhouette.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.freddy.silhouette.widget.Sle

open class SleTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) gravity = Gravity.CENTER
        isClickable = true
        Sle.shape(this, 99f)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        Sle.state(this)
    }
}
