/*
 * Adds a cancelable flag that can be read back and always matches what was last passed to the
 * Dialog.
 */
package com.galnera.mylibrary.widget.dialog

import android.content.Context

/** [DialogCommon] whose listener may be left out; result 1 = confirm (right), 0 = left. */
class DialogCommon2(
    context: Context,
    title: String?,
    content: String?,
    bean: DialogCommonBean?,
    listener: ((Int) -> Unit)? = null
) : DialogCommon(context, title, content, bean, listener) {

    /** Whether back/outside taps may close the dialog (Dialog itself has no getter). */
    var isCancelable = true
        /**
         * JvmName keeps the generated Java setter from clashing with Dialog.setCancelable; every
         * write also forwards to it.
         */
        @JvmName("updateCancelable") set(value) {
            field = value
            setCancelable(value)
        }
}
