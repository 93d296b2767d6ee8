/*
 * Builds the settings screen: rows that open other screens or web pages, plus actions for clearing
 * caches, checking for updates, logging out, and binding a phone number or WeChat account. One
 * AccountSecurityViewModel is the shared state: its user data sets the phone and WeChat row
 * labels, and its version data decides whether an update download starts. processLogic registers
 * the observers and the success listener, and onResume requests the user data on every return to
 * the screen. The WeChat row reads its own label, written by the data observer, to decide whether
 * to bind directly or ask first.
 */
package com.galnera.application.ui.index4.setting

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.register.RegisterActivity
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityActivity
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityViewModel
import com.galnera.application.ui.index4.setting.accountsecurity.changemobile.ChangeMobileActivity
import com.galnera.application.ui.index4.setting.blacklist.BlackListActivity
import com.galnera.application.ui.index4.setting.yinsiset.YinSiSetActivity
import com.galnera.application.utils.video.ProxyVideoCacheManager
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.listener.OnWeChatAuthLoginListener
import com.kongqw.wechathelper.net.response.AccessTokenInfo
import com.kongqw.wechathelper.net.response.WeChatUserInfo
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lb.auto_fit_textview.AutoResizeTextView
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.startActivity

/**
 * 设置
 */
class SettingActivity : BaseActivity() {
    /**
     * Shared by the binding rows, the version row and the observers, so user data fetched here
     * feeds both the labels and the click decisions.
     */
    private val viewModel by viewModels<AccountSecurityViewModel>()

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "设置"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_setting
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        //编辑资料
        findViewById<LinearLayout>(R.id.ll_edit_info).setOnClickListener {
            startActivity<EditInfoActivity>()
        }

        //账号安全
        findViewById<LinearLayout>(R.id.ll_account_security).setOnClickListener {
            startActivity<AccountSecurityActivity>()
        }

        //隐私设置
        findViewById<LinearLayout>(R.id.ll_yin_si_set).setOnClickListener {
            startActivity<YinSiSetActivity>()
        }

        //黑名单
        findViewById<LinearLayout>(R.id.ll_black_list).setOnClickListener {
            startActivity<BlackListActivity>()
        }

        //防诈骗指南
        findViewById<LinearLayout>(R.id.ll_fzp).setOnClickListener {
            // The page address is the web_page base from a new ApiService with a key query
            // parameter, so both guide rows reuse one page that is told apart only by the key.
            WebViewActivity.loadUrl(
                mContext,
                "${ApiService().web_page}?key=fangzhapian",
                "防诈骗指南"
            )
        }

        //社区行为规范
        findViewById<LinearLayout>(R.id.ll_sqxwgf).setOnClickListener {
            WebViewActivity.loadUrl(
                mContext,
                "${ApiService().web_page}?key=shequrule",
                "社区行为规范"
            )
        }

        //清理缓存
        findViewById<LinearLayout>(R.id.ll_clear_cache).setOnClickListener {
            val baseDialog =
                DialogCommon2(
                    mContext,
                    "确定要清理缓存吗？", "",
                    DialogCommonBean().apply {
                        btnTextL = "取消"
                        btnTextR = "确定"
                    },
                    listener = {
                        if (it == 1) {
                            // Runs only when the dialog callback gives 1; any other value closes
                            // the dialog with nothing deleted.
                            WaitDialog.show("正在清理...")
                            // Deletes the app cache dirs, then the APK download dir built by
                            // putting the package name into Constant.APK_PATH; the CleanUtils
                            // calls below clear the internal and external caches again.
                            FileUtils.deleteAllInDir(cacheDir)
                            FileUtils.deleteAllInDir(externalCacheDir)
                            FileUtils.deleteAllInDir(
                                String.format(
                                    Constant.APK_PATH,
                                    application.packageName
                                )
                            )
                            CleanUtils.cleanInternalCache()
                            CleanUtils.cleanExternalCache()
                            ProxyVideoCacheManager.clearAllCache(this)
                            // These deletions run before this post is scheduled, so the one-second
                            // delay only keeps the wait dialog visible before the result is shown.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                WaitDialog.dismiss()
                                PopTip.show("缓存清理成功!")
                                // Shows the size measured again from cacheDir after the deletions,
                                // so the row shows what is left rather than assuming zero.
                                findViewById<TextView>(R.id.tv_cache_size).text =
                                    FileUtils.getSize(cacheDir)
                            }, 1000)
                        }
                    }
                )
            baseDialog.show()
        }

        //版本升级（版本更新）
        findViewById<LinearLayout>(R.id.ll_version).setOnClickListener {
            // Only sends the request; the versionData observer in processLogic decides whether to
            // download or report that the app is current.
            viewModel.requestVersionData()
        }

        //退出登录
        findViewById<SleTextButton>(R.id.btn_logout).setOnClickListener {
            val baseDialog =
                DialogCommon2(
                    mContext,
                    "确定要退出登录吗？", "",
                    DialogCommonBean().apply {
                        btnTextL = "取消"
                        btnTextR = "确定"
                    },
                    listener = {
                        if (it == 1) {
                            // Logout runs after a 500 ms delay with an empty wait dialog, and only
                            // when the callback value is 1.
                            WaitDialog.show("")
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                WaitDialog.dismiss()
                                MyApplication.getInstance().logout()
                            }, 500)
                        }
                    }
                )
            baseDialog.show()
        }

        //手机号
        findViewById<LinearLayout>(R.id.ll_mobile_bind).setOnClickListener {
            // If no user data has arrived yet, the value is null, so the null-or-empty test treats
            // the phone as unbound and opens RegisterActivity with type 2.
            val user = viewModel.data.value
            if (user?.mobile.isNullOrEmpty()) {
                //绑定手机
                startActivity<RegisterActivity>("type" to 2)
            } else {
                //更换手机
                startActivity<ChangeMobileActivity>()
            }

        }

        //微信
        findViewById<LinearLayout>(R.id.ll_wechat_bind).setOnClickListener {
            // The bound state comes from the label text, not from the user data; until the
            // observer has written "未绑定" or "已绑定", the label keeps its layout text and counts as
            // bound unless that text is exactly "未绑定".
            val isWxUnbound =
                StringUtils.equals(findViewById<AutoResizeTextView>(R.id.tv_wechat_bind).text.toString(), "未绑定")

            if (isWxUnbound) {
                wechatLogin()
            } else {
                val baseDialog = DialogCommon2(
                    mContext,
                    "温馨提示", "是否要更改绑定微信登录账号？",
                    DialogCommonBean().apply {
                        btnTextL = "取消"
                        btnTextR = "确定"
                    },
                    listener = {
                        if (it == 1) {
                            wechatLogin()
                        }
                    })
                baseDialog.show()
            }
        }

    }

    override fun processLogic() {
        findViewById<TextView>(R.id.tv_cache_size).text = FileUtils.getSize(cacheDir)
        // Shows "1.0.0" only when AppUtils returns no version name.
        findViewById<TextView>(R.id.tv_version_name).text = AppUtils.getAppVersionName() ?: "1.0.0"

        // On a success report of type 1 the user data is fetched again, which makes the observer
        // below rewrite both binding labels; other types are ignored.
        viewModel.setRequestSucceedListener { type, _ ->
            if (type == 1) {
                viewModel.requestData()
            }
        }

        viewModel.data.observe(
            this@SettingActivity
        ) {
            // A missing user counts as having no phone; when a phone is present the label shows
            // fullmobile, or an empty string if that is null.
            if (!it?.mobile.isNullOrEmpty()) {
                findViewById<AutoResizeTextView>(R.id.tv_mobile_bind).text = it?.fullmobile ?: ""
            } else {
                findViewById<AutoResizeTextView>(R.id.tv_mobile_bind).text = "未绑定"
            }

            // Only is_openid equal to 1 shows the account as bound; a null user or any other value
            // shows "未绑定", which the WeChat row click then reads.
            if (it?.is_openid == 1) {
                findViewById<AutoResizeTextView>(R.id.tv_wechat_bind).text = "已绑定"
            } else {
                findViewById<AutoResizeTextView>(R.id.tv_wechat_bind).text = "未绑定"
            }
        }

        viewModel.versionData.observe(this@SettingActivity) {
            // The download starts only when the server versionCode is strictly greater than the
            // installed one; for example, 12 against an installed 12 shows "已是最新版本".
            if (it.versionCode > AppUtils.getAppVersionCode()) {
                try {
                    //删除旧包
                    val apkPath = String.format(Constant.APK_PATH, application.packageName)
                    FileUtils.deleteAllInDir(apkPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val builder = DownloadManager.Builder(this@SettingActivity)
                // A null URL, name or description becomes an empty string, the file is named from
                // the current time in milliseconds so every download gets a new name, and
                // isForceUpdate equal to 1 makes the upgrade forced.
                builder.apkUrl(it.apkUrl ?: "")
                    .apkName("${TimeUtils.getNowMills()}.apk")
                    .smallIcon(R.mipmap.ic_launcher)
                    .apkVersionCode(it.versionCode)
                    .apkVersionName(it.apkName ?: "")
                    .apkDescription(it.desc ?: "")
                    .forcedUpgrade(it.isForceUpdate == 1)
                    .build().download()
            } else {
                PopTip.show("已是最新版本")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting here, not just once in processLogic, refreshes the binding labels after
        // returning from the edit, binding or phone-change screens.
        viewModel.requestData()
    }

    //微信授权后绑定
    private fun wechatLogin() {
        // The "wechat_code_is_code" flag is reset to false in MMKV before every authorization
        // attempt.
        MMKV.defaultMMKV().encode("wechat_code_is_code", false)
        WeChatClient.authLogin(object : OnWeChatAuthLoginListener {
            override fun onWeChatAuthLoginStart() {

            }

            override fun onWeChatAuthLoginSuccess(
                accessTokenInfo: AccessTokenInfo?,
                weChatUserInfo: WeChatUserInfo?
            ) {
                // Only the success callback that delivers user info binds anything; a null user
                // info or openid ends the flow without a message.
                weChatUserInfo?.openid?.let { openid ->
                    viewModel.wxBind(openid)
                }
            }

            override fun onWeChatAuthLoginCancel() {
                ToastUtils.showShort("取消授权")
            }

            override fun onWeChatAuthLoginAuthDenied() {
                ToastUtils.showShort("微信授权被拒绝")
            }

            override fun onWeChatAuthLoginError(errorCode: Int?, errorMessage: String?) {
                ToastUtils.showShort(errorMessage ?: "")
            }

            // The code-only success callback is empty, so binding depends on the callback above
            // that delivers user info.
            override fun onWeChatAuthLoginSuccess(code: String, state: String) {

            }

            override fun onNotInstall() {
                ToastUtils.showShort("微信未安装")
            }
        })
    }
}
