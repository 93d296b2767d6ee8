// Stand-in of the Silhouette library (not served): a ConstraintLayout with a rounded background and pressed/disabled states.
package com.freddy.silhouette.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.freddy.silhouette.widget.Sle

open class SleConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init { Sle.shape(this, 10f) }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        Sle.state(this)
    }
}
