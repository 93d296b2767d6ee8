/*
 * Shows a centred two-button dialog that reports cancel as code 0 and confirm as code 1 to the
 * caller's listener, always with an empty string result. When the type argument is 2, the dialog
 * relabels both buttons and stays open after confirm, leaving the caller to dismiss it.
 */
package com.galnera.application.ui.index0.match

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R

class DialogNoMoney: BaseDialogFragment() {

    private var type = 1

    companion object {
        fun newInstance(bundle: Bundle?): DialogNoMoney {
            val dialog = DialogNoMoney()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
            window.setGravity(Gravity.CENTER)
            //设置宽高
            val width = (ScreenUtils.getScreenWidth() * 0.92).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            //设置动画样式
            window.setWindowAnimations(R.style.custom_dialog)
        }
    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        // Only type 2 replaces the layout's button texts; every other type, including the default
        // 1, keeps them.
        if (type == 2) {
            view!!.findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.tv_cancel).text = "错过缘分"
            view!!.findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.tv_ok).text = "立即充值"
        }
    }

    override fun setListener() {
        view!!.findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.tv_cancel).setOnClickListener {
            //回调
            mOnRequestSucceedListener?.result(0, "")
            dialog?.dismiss()
        }

        view!!.findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.tv_ok).setOnClickListener {
            //回调
            mOnRequestSucceedListener?.result(1, "")
            // With type 2 the dialog stays up after confirm, while cancel dismisses it for every
            // type.
            if (type != 2) {
                dialog?.dismiss()
            }
        }
    }

    override fun processLogic() {

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_chat_no_money
    }
}
