/*
 * A comment-entry dialog that sits at the bottom of the screen. The send button reads the text
 * field, rejects empty text with a toast and passes any other text to mActionListener; it clears
 * the field and closes the dialog only when the listener returns true. show() does nothing if the
 * activity is no longer alive. Otherwise it stretches the window to the display width with
 * wrap-content height at the bottom and raises the soft keyboard after 200 ms. dismiss() hides the
 * keyboard before closing.
 */
package com.galnera.application.ui.index1.dynamic.pinglun.detail

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.mylibrary.base.BaseDialog
import com.galnera.tken.R

class DialogCommentActive(
    var mContext: Context,
    var hint: String,
    var mActionListener: ((String) -> Boolean)?
) : BaseDialog(mContext, R.style.comment_dialog) {

    override fun getLayoutRes() = R.layout.dialog_comment_active

    override fun initLogic() {
        // An empty hint leaves whatever hint the layout already defines.
        if (!TextUtils.isEmpty(hint)) {
            findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).hint = hint
        }
    }

    override fun setListener() {
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_send).setOnClickListener {
            // isEmpty only rejects zero-length text, so a comment of just spaces still reaches the
            // listener.
            if (TextUtils.isEmpty(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).text.toString())) {
                ToastUtils.showShort("请输入评论内容")
                return@setOnClickListener
            }
            // Clear and close only when the listener accepts the comment
            if (mActionListener?.invoke(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).text.toString()) == true) {
                // Reached only on a true return; if mActionListener is null the call yields null,
                // so the text stays and the dialog stays open.
                findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).setText("")
                dismiss()
            }
        }
    }

    override fun processLogic() {
    }

    override fun show() {
        // A finishing or destroyed host activity makes this show() a silent no-op.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return
        }
        super.show()
        val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // The attributes are changed after super.show(), and every access is null-safe in case the
        // dialog has no window.
        val lp = window?.attributes
        lp?.width = display.width
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = lp
        // Posting with a 200 ms delay runs the keyboard request after show() has returned instead
        // of during it.
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).postDelayed({
            KeyboardUtils.showSoftInput(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content))
        }, 200)
        findViewById<LinearLayout>(com.hyphenate.chatdemo.R.id.ll_input).visibility = View.VISIBLE
    }

    override fun dismiss() {
        // The keyboard is hidden first, while the EditText is still part of the shown dialog.
        KeyboardUtils.hideSoftInput(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content))
        super.dismiss()
    }
}
