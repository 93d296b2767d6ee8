/*
 * Bottom sheet for typing a comment. initLogic fills the input with the given hint and text. show
 * stretches the window to screen width at the bottom and raises the keyboard, and the send button
 * hands the text to mActionListener. The listener's Boolean result decides whether the dialog
 * clears and closes, and dismiss always hides the keyboard before closing.
 */
package com.galnera.application.ui.index1.dynamic.pinglun

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.galnera.mylibrary.base.BaseDialog
import com.galnera.tken.R

class DialogComment(
    var mContext: Context,
    var content: String? = "",
    var hint: String,
    var mActionListener: ((args: String) -> Boolean)?
) : BaseDialog(mContext, R.style.comment_dialog) {

    override fun getLayoutRes(): Int = R.layout.dialog_comment

    override fun show() {
        // Showing a dialog over an activity that is finishing or destroyed is skipped by returning
        // here.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return
        }
        super.show()
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高用
        val p = window?.attributes // 获取对话框当前的参数值
        p?.width = d.width
        p?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = p
        //打开键盘
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).postDelayed({
            KeyboardUtils.showSoftInput(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content))
        }, 200)
        findViewById<LinearLayout>(com.hyphenate.chatdemo.R.id.ll_input).visibility = View.VISIBLE
    }

    override fun initLogic() {
        // An empty hint keeps the layout's own hint; the prefill text is then placed and the
        // cursor moved to its end.
        if (!TextUtils.isEmpty(hint)) {
            findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).hint = hint
        }
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).setText(content)
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content)
            .setSelection(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).text.length)
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content))
        super.dismiss()
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_send).doOnClick(1000,true) {
            val content = TextUtils.isEmpty(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).text.toString())
            if (content) {
                ToastUtils.showShort("请输入评论内容")
                return@doOnClick
            }

            // True from the listener clears the field and closes the dialog; false or a null
            // listener keeps it open with the text intact.
            if (mActionListener?.invoke(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).text.toString()) ?: false) {
                findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_content).setText("")
                dismiss()
            }

        }
    }
}
