// Stand-in of the Silhouette library (not served): a LinearLayout with a rounded background and pressed/disabled states.
package com.freddy.silhouette.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.freddy.silhouette.widget.Sle

open class SleLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init { Sle.shape(this, 10f) }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        Sle.state(this)
    }
}
