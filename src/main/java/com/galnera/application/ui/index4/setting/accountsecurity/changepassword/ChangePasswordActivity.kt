/*
 * Collects the old password and the new password typed twice, checks them on submit, and hands the
 * old and new values to ChangePasswordViewModel.changePassword. The outcome comes back through the
 * listener registered in processLogic, where flag 1 shows a tip and closes the screen.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changepassword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.Ts
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopTip

class ChangePasswordActivity : BaseActivity() {
    private val viewModel by viewModels<ChangePasswordViewModel>()
    override fun getLayoutRes(): Int {
        return R.layout.activity_change_password
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "修改密码"
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_left).doOnClick(300, true) {
            onBackPressed()
        }
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).doOnClick(300, true) {
            val etPassword = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_password).text.toString()
            val etPasswordNew = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_password_new).text.toString()
            val etPasswordNew2 = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_password_new2).text.toString()
            // The checks run in this order, and the first failure ends the click, so an empty old
            // password is reported even when the new fields are empty too.
            if (etPassword.isEmpty()) {
                Ts.show(this, "请输入原密码")
                return@doOnClick
            }
            if (etPasswordNew.isEmpty()) {
                Ts.show(this, "请输入新密码")
                return@doOnClick
            }
            if (etPasswordNew2.isEmpty()) {
                Ts.show(this, "请确认新密码")
                return@doOnClick
            }
            // For example, "abc1" and "abc2" stop here, and only matching entries reach the
            // request; the old password is never compared with the new one.
            if(!StringUtils.equals(etPasswordNew,etPasswordNew2)){
                Ts.show(this, "两次输入的密码不一致")
                return@doOnClick
            }
            // Only the old and first new values are sent, because the confirmation entry exists
            // just for the match check above.
            viewModel.changePassword(etPassword,etPasswordNew)
        }
    }

    override fun processLogic() {
        // Any flag other than 1 is ignored, so the screen stays open and the fields keep their
        // text.
        viewModel.setRequestSucceedListener { flag: Int, o: Any? ->
            if (flag == 1) {
                PopTip.show("修改成功")
                finish()
            }
        }
    }

}
