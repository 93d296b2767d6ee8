/*
 * Shows a bottom-sheet dialog of actions on one user and picks which buttons appear from a "type"
 * argument. initAll reads the arguments and starts the profile load. setListener sends taps either
 * to other screens or to the view model. processLogic keeps the follow and black labels in step
 * with the view model's LiveData and closes the dialog when the view model reports result 1.
 */
package com.galnera.application.ui.index4.personalcenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.report.ReportActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R
import kotlinx.android.synthetic.main.dialog_more_action.*
import org.jetbrains.anko.support.v4.startActivity

class DialogMoreAction : BaseDialogFragment() {

    companion object {
        fun newInstance(args: Bundle): DialogMoreAction = DialogMoreAction().apply {
            arguments = args
        }
    }

    private val viewModel: DialogMoreActionViewModel by viewModels()

    private var type = 1
    private var user_id = ""

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    com.galnera.tken.R.color.transparent
                )
            )
        )
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // -2 is the WRAP_CONTENT value, so the sheet spans the full screen width and its height
        // fits the content.
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), -2)
        dialog!!.window?.setWindowAnimations(com.galnera.tken.R.style.ShowDialogBottom)
    }


    override fun getContext(): Context = mContext
    override fun initAll() {
        // Bundle.getInt gives 0 for a missing key, so only a null arguments bundle yields 1; a
        // type of 0 hides no buttons, just like 1.
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""

        viewModel.getOtherUserInfo(user_id)

        // Visibility by type: 1 shows every button; 2 hides btn_black; 3 also hides btn_follow; 4
        // hides btn_follow and btn_ju_bao but shows btn_ju_bao4, btn_detail and btn_black again.
        if (type > 1) {
            btn_black.visibility = View.GONE
        }

        if (type > 2) {
            btn_follow.visibility = View.GONE
        }


        if (type == 4) {
            btn_ju_bao.visibility = View.GONE
            btn_ju_bao4.visibility = View.VISIBLE
            btn_detail.visibility = View.VISIBLE
            btn_black.visibility = View.VISIBLE

        }
    }

    override fun setListener() {
        btn_detail.setOnClickListener {
            startActivity<PersonalCenterActivity>("user_im_id" to user_id)
            dialog?.dismiss()
        }
        btn_ju_bao.setOnClickListener {
            startActivity<ReportActivity>("id" to user_id)
            dialog?.dismiss()
        }
        btn_ju_bao4.setOnClickListener {
            startActivity<ReportActivity>("id" to user_id)
            dialog?.dismiss()
        }
        btn_black.setOnClickListener {
            // A null status, as before the profile has loaded, counts as not blacked and sends 1.
            if (viewModel.blackStatus_2.value == true) {
                viewModel.black(0, user_id)
            } else {
                viewModel.black(1, user_id)
            }
        }
        btn_follow.setOnClickListener {
            // Sends the opposite of the current follow flag: 0 when is_follow is 1, otherwise 1,
            // including when no profile has loaded yet.
            val s: Int = if (viewModel.userBean_2.value?.is_follow == 1) 0 else 1
            viewModel.follow(s, user_id)
        }
        btn_cancel.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun processLogic() {

        viewModel.userBean_2.observe(this, Observer { bean ->
            if (bean?.is_follow == 1){
                btn_follow.text = "取消关注"
            }else{
                btn_follow.text = "关注"
            }
        })
        viewModel.blackStatus_2.observe(this, Observer { isBlack ->
            if (isBlack == true){
                btn_black.text = "取消拉黑"
            }else{
                btn_black.text = "拉黑"
            }
        })

        // The view model's follow calls report t as 1 on success, so a successful follow change
        // passes 1 on to this dialog's own listener and then closes the dialog.
        viewModel.setRequestSucceedListener { t, obj ->
            if (t == 1) {
                mOnRequestSucceedListener?.result(1, "")
                dialog?.dismiss()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_more_action
    }


}
