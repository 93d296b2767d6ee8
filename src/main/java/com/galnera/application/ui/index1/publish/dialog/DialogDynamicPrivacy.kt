/*
 * Bottom sheet dialog offering public and private visibility plus cancel. Each tap reports type 1,
 * 2 or 0 to the listener held by the base fragment, then dismisses the dialog. The window is
 * styled in onStart, once the dialog exists, so the sheet sits at the bottom at full screen width
 * on a transparent background.
 */
package com.galnera.application.ui.index1.publish.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R

class DialogDynamicPrivacy: BaseDialogFragment() {

   private var type : Int = 1


    companion object {
        /**
         * Arguments are attached before the fragment is shown so that initAll can read them.
         */
        fun newInstance(args: Bundle?): DialogDynamicPrivacy {
            val fragment = DialogDynamicPrivacy()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onStart() {
        super.onStart()

        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom) //底部弹出

    }

    override fun getLayoutRes(): Int {
       return R.layout.dialog_dynamic_privacy
    }


    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {

        arguments?.let{
            // Bundle.getInt yields 0 when "type" is absent.
            type = it.getInt("type")
        }
    }



    override fun setListener() {
       requireView().findViewById<LinearLayout>(com.hyphenate.chatdemo.R.id.ll_public).setOnClickListener {

            // The listener is optional; with none set, the tap only dismisses the dialog.
            mOnRequestSucceedListener?.result(1,"")
            dialog?.dismiss()

       }

       requireView().findViewById<LinearLayout>(com.hyphenate.chatdemo.R.id.ll_private).setOnClickListener {

           mOnRequestSucceedListener?.result(2,"")
           dialog?.dismiss()

       }


       requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_cancel).setOnClickListener {

            // Cancel still notifies with 0, which PublishPrivacyListener ignores, so the earlier
            // setting stays.
            mOnRequestSucceedListener?.result(0,"")
           dialog?.dismiss()
        }



    }
    override fun processLogic() {


    }
}
