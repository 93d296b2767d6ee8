// Stand-in of Drake's ClickableMovementMethod (library not served): LinkMovementMethod that delivers taps to clickable spans.
package com.drake.spannable.movement

import android.text.method.LinkMovementMethod

class ClickableMovementMethod : LinkMovementMethod() {
    companion object {
        private val shared by lazy { ClickableMovementMethod() }
        @JvmStatic fun getInstance(): ClickableMovementMethod = shared
    }
}
