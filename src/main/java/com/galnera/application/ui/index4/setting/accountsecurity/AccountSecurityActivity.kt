/*
 * Shows the account security screen, whose rows open the local login, password, Alipay binding,
 * bank card binding and account deletion screens. The two binding rows first check the cached
 * user's idcard_status; if it is not 1, they show a dialog that can lead to RealNameActivity
 * instead. The account name label follows viewModel.data. requestData fills it on every onResume
 * and again whenever the view model reports a success of type 1. openAuthScheme runs an Alipay
 * OpenAuthTask and hands the returned auth_code to viewModel.alipayBind.
 */
package com.galnera.application.ui.index4.setting.accountsecurity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels

import com.alipay.sdk.app.OpenAuthTask
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity
import com.galnera.application.ui.index4.setting.accountsecurity.accountdelete.AccountDeleteActivity
import com.galnera.application.ui.index4.setting.accountsecurity.alipaybind.AlipayBindActivity
import com.galnera.application.ui.index4.setting.accountsecurity.bankcard.BankCardBindActivity
import com.galnera.application.ui.index4.setting.accountsecurity.changepassword.ChangePasswordActivity
import com.galnera.application.ui.index4.setting.accountsecurity.locallogin.LocalLoginActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.lb.auto_fit_textview.AutoResizeTextView

import java.lang.ref.WeakReference
import java.util.HashMap

import org.jetbrains.anko.startActivity

class AccountSecurityActivity : BaseActivity() {
    internal val viewModel by viewModels<AccountSecurityViewModel>()


    override fun getLayoutRes(): Int = R.layout.activity_account_security

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号安全"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.ll_local_login).setOnClickListener { startActivity<LocalLoginActivity>() }
        findViewById<LinearLayout>(R.id.ll_change_password).setOnClickListener { startActivity<ChangePasswordActivity>() }

        findViewById<LinearLayout>(R.id.ll_alipay_bind).setOnClickListener {
            // A null cached user or a null status is not equal to 1, so a missing user also gets
            // the dialog rather than the binding screen.
            val idcard_status = MyApplication.getInstance().getUser_2()?.idcard_status
            if (idcard_status == 1) {
                startActivity<AlipayBindActivity>()
            } else {
                DialogCommon2(mContext, "尚未完成实名认证,\n是否前往实名认证？", "",
                    DialogCommonBean().apply { setBtnTextL("取消"); setBtnTextR("立即认证") }){
                    // Only the callback value 1 starts RealNameActivity; any other value starts
                    // nothing.
                    if (it == 1) startActivity<RealNameActivity>()
                }.show()
            }
        }

        // Same real-name gate as the Alipay row, with BankCardBindActivity as the target.
        findViewById<LinearLayout>(R.id.ll_bank_bind).setOnClickListener {
            val idcard_status = MyApplication.getInstance().getUser_2()?.idcard_status
            if (idcard_status == 1) {
                startActivity<BankCardBindActivity>()
            } else {
                DialogCommon2(mContext, "尚未完成实名认证,\n是否前往实名认证？", "",
                    DialogCommonBean().apply { setBtnTextL("取消"); setBtnTextR("立即认证") }){
                    if (it == 1) startActivity<RealNameActivity>()
                }.show()
            }
        }

        findViewById<LinearLayout>(R.id.btn_account_delete).setOnClickListener {
            startActivity<AccountDeleteActivity>()
        }
    }

    override fun processLogic() {
        //初始化数据
        viewModel.data.observe(this){
            // Runs each time requestData posts a new UserBean, so the label follows every refresh.
            findViewById<AutoResizeTextView>(R.id.tv_tkid).text = "${it.username}"
        }
        // wxBind reports type 1 after a successful bind, so a bind triggers a fresh user fetch,
        // which in turn updates the label above.
        viewModel.setRequestSucceedListener { type, data1 ->
            if (type == 1) viewModel.requestData()
        }
    }

    /**
     * Fetching on each resume rather than once in processLogic picks up changes made in the
     * screens this one opens, such as the binding screens.
     */
    override fun onResume() {
        super.onResume()
        //初始化数据
        viewModel.requestData()
    }

    fun openAuthScheme() {
        //auth_type PURE_OAUTH_SDK 携带此参数，用户如果未安装支付宝则使用 H5 授权
        //app_id 请配置为您创建应用中的 appId
        // scope 网页授权请携带此参数，获取 uid 等用户基本信息
        // state 开发者自定义 H5 回跳标记
        val urlStr = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init"
        val map = HashMap<String, String>()
        // The Alipay authorization URL is passed to the SDK under the key url.
        map.put("url", urlStr);
        // The callback checks this weak reference and ignores any result that arrives after the
        // activity has been collected.
        val weakActivity = WeakReference(this@AccountSecurityActivity)
        OpenAuthTask(this@AccountSecurityActivity).execute("tken", OpenAuthTask.BizType.AccountAuth, map, object : OpenAuthTask.Callback {
            override fun onResult(resultCode: Int, memo: String?, bundle: Bundle?) {
                if (weakActivity.get() == null) return
                if (resultCode == OpenAuthTask.OK) {
                    // 授权成功后，支付宝返回的授权码用于绑定账号
                    val code = bundle?.getString("auth_code") ?: return
                    viewModel.alipayBind(code)
                }
            }
        }, true)
    }

    /**
     * Formats each entry as key=>value on its own line: a bundle holding auth_code abc gives
     * "auth_code=>abc\n". A null bundle gives the text null, and an empty bundle gives an empty
     * string.
     */
    private fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) {
            return "null"
        }
        val sb = StringBuilder()
        for (key in bundle.keySet()) {
            sb.append(key).append("=>").append(bundle[key]).append("\n")
        }
        return sb.toString()
    }
}
