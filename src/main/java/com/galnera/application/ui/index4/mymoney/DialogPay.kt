/*
 * Bottom-anchored dialog with two options: tapping the ll_alipay row reports code 1 and the ll_wx
 * row reports code 2 to mOnRequestSucceedListener, with an empty string as data, then the dialog
 * closes.
 */
package com.galnera.application.ui.index4.mymoney

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R
import com.hyphenate.chatdemo.R as ChatR

class DialogPay : BaseDialogFragment() {
    companion object {
        /**
         * Passes the given bundle, which may be null, as the fragment's arguments.
         */
        fun newInstance(args: Bundle?): DialogPay {
            val fragment = DialogPay()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_payment
    }

    override fun initAll() {

    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Window styling runs in onStart because the dialog and its window exist by then.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // A transparent window background lets only the layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context,
            R.color.transparent))
        )
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // Spans the full screen width and wraps its height, so it sits at the bottom as a sheet.
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun processLogic() {

    }

    override fun setListener() {
        view!!.findViewById<LinearLayout>(ChatR.id.ll_alipay).setOnClickListener {
            // If no listener is set, nothing is reported and the dialog still closes.
            mOnRequestSucceedListener?.result(1, "")
            dialog?.dismiss()
        }
        view!!.findViewById<LinearLayout>(ChatR.id.ll_wx).setOnClickListener {
            mOnRequestSucceedListener?.result(2, "")
            dialog?.dismiss()
        }
    }
}
