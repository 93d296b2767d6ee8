/*
 * Final confirmation step of account deletion. The submit button opens a MessageDialog, and only
 * its OK button calls accountDelete, which posts the reason received in the "reason" extra. On
 * success the user sees a long toast and MyApplication logs the session out.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.accountdelete

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.MessageDialog

class AccountDeleteCfmActivity : BaseActivity() {

    private  var type = 1

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号注销"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            MessageDialog.show("申请注销", "账号注销后无法恢复，是否确认注销？", "确认注销", "取消").setOkButtonClickListener { baseDialog, v ->
                accountDelete()
                // Returning false lets DialogX close the dialog as usual while the request runs.
                false
            }
        }
    }

    /**
     * If the previous screen sent no "reason" extra, getStringExtra yields null and setReason
     * receives null.
     */
    private fun accountDelete(){
        // The request carries the reason chosen on the previous screen.
        EasyHttp.post(this)
            .api(AccountDeleteApi().setReason(intent.getStringExtra("reason")))
            .request(object : HttpCallback<HttpBaseData<String>>(this@AccountDeleteCfmActivity) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    ToastUtils.showLong("已申请注销")
                    MyApplication.getInstance().logout()
                }
            })
    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_account_delete_cfm
    }
}
