// Stand-in of Anko commons (library not served): activity starts with extras and write-only resource properties of views.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

/**
 * Reads of the properties below compile here and throw when run, while Anko's getters are
 * error-level deprecated, so reads fail to compile.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException("write-only property")

var View.backgroundColorResource: Int
    get() = noGetter()
    set(id) = setBackgroundColor(ContextCompat.getColor(context, id))

var View.backgroundResource: Int
    get() = noGetter()
    set(id) = setBackgroundResource(id)

var ImageView.imageResource: Int
    get() = noGetter()
    set(id) = setImageResource(id)

var TextView.textColorResource: Int
    get() = noGetter()
    set(id) = setTextColor(ContextCompat.getColor(context, id))
