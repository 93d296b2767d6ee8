/*
 * Runs the login screen, which offers SMS-code, password, one-tap carrier and WeChat login, and
 * sends each of them through LoginViewModel. initAll clears the stored auth header, params and
 * token, builds the countdown timers, logs out any chat session and starts number prefetching.
 * setListener wires the inputs, and processLogic restores the saved mobile and observes the view
 * model's results. The chat-login bus event and the loginObservable success share the same
 * routing: phone binding, password setup, profile completion or the main screen, followed by
 * finish. The prefetch callbacks and requestPermission share one_pass_ok and is_first_open, so
 * one-tap login opens by itself at most once.
 */
package com.galnera.application.ui.index4.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.hjq.http.EasyConfig
import com.galnera.application.MyApplication
import com.galnera.application.base2.BaseActivity2
import com.galnera.application.ui.index4.feedback.FeedbackActivity
import com.galnera.application.ui.index4.login.api.WxLoginApi
import com.galnera.application.ui.index4.login.countrycode.CountryCodeActivity
import com.galnera.application.ui.index4.login.perfectdata.PerfectDataActivity
import com.galnera.application.ui.index4.login.register.RegisterActivity
import com.galnera.application.ui.index4.login.registerpassword.RegisterPasswordActivity
import com.galnera.application.ui.index4.login.restore.AccountRestoreActivity
import com.galnera.application.ui.main.MainActivity
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.utils.Ts
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.tken.R
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chatdemo.DemoApplication
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.db.DemoDbHelper
import com.hyphenate.chatdemo.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.common.net.Resource
import com.hyphenate.easeui.domain.EaseUser
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.listener.OnWeChatAuthLoginListener
import com.kongqw.wechathelper.net.response.AccessTokenInfo
import com.kongqw.wechathelper.net.response.WeChatUserInfo
import com.kongzue.dialogx.dialogs.WaitDialog
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

/**
 * 登录
 */
class LoginActivity : BaseActivity2() {

    /**
     * Taken from the application in initAll; prefetchMobileNumber and startOnePass both call
     * through it.
     */
    var loginHelper: QuickLogin? = null
    private val viewModel: LoginViewModel by viewModels()
    private var tv_right: TextView? = null
    /**
     * Read from the launching intent's type extra, and 0 when the extra is missing; 1 shows a
     * session-expired toast on open.
     */
    private var type = 0
    /**
     * Runs the 60-second resend countdown on tv_code; it starts only when the view model reports a
     * succeeded request of type 2, and onDestroy cancels it.
     */
    var timer: CountDownTimer? = null
    /**
     * A 15-second timer with empty callbacks; each prefetch attempt starts it, and a first-time
     * prefetch success or any prefetch failure cancels it.
     */
    var timerPrefetch: CountDownTimer? = null
    var time = 60 * 1000L//时间
    /**
     * Stays true until the first successful prefetch, so the automatic jump into one-tap login
     * happens once per activity instance.
     */
    private var is_first_open = true
    /**
     * Set after a successful prefetch; from then on requestPermission opens one-tap login directly
     * instead of prefetching again.
     */
    private var one_pass_ok = false
    /**
     * Holds the message of the last failed prefetch; a null msg is stored as the text null through
     * toString.
     */
    private var one_pass_msg = ""
    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // Removing the global header and params and blanking the app token means requests from
        // this screen go out without the previous session's credentials.
        EasyConfig.getInstance().removeHeader("Authorization")
        EasyConfig.getInstance().removeParam("tenant-id")
        EasyConfig.getInstance().removeParam("token")
        MyApplication.getInstance().setToken("")

        type = intent?.getIntExtra("type", 0) ?: 0
        if (type == 1) {
            ToastUtils.showLong("登录已失效，请重新登录")
        }

        tv_right = findViewById(R.id.tv_right)
        tv_right?.visibility = View.VISIBLE
        tv_right?.text = "去注册"

        // The loading dialog stays up until prefetch succeeds or fails, or one-tap login starts;
        // each of those paths dismisses it.
        WaitDialog.show("载入中......")
        loginHelper = MyApplication.getInstance().quickLogin

        // one_pass_ok is still false here, so this call always takes the delayed prefetch branch.
        requestPermission()

        // Counts down 60000 ms in 1000 ms steps; onTick shows whole seconds left, so 59000 ms
        // remaining shows 59s.
        timer = object : CountDownTimer(time, 1000) {//从time开始倒计时，每隔1秒执行一次
            override fun onTick(millisUntilFinished: Long) {
                tv_code?.text = (millisUntilFinished / 1000).toString() + "s"//第一次执行为59s，59000/1000得59
            }

            // Re-enables the button that processLogic disabled when the code was sent, and
            // restores its label.
            override fun onFinish() {
                tv_code.text = "获取验证码"
                tv_code.isEnabled = true

            }

        }
        timerPrefetch = object : CountDownTimer(15 * 1000L, 15 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {}
        }

        // Only logs when the database-created LiveData emits; exceptions are caught so the screen
        // still opens.
        try {
            DemoDbHelper.getInstance(MyApplication.getInstance()).getDatabaseCreatedObservable()
                .observe(this) {
                    Log.i("orange", "本地数据库初始化完成")
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A chat session that is still logged in is logged out, with true passed to logout, so
            // the next login starts fresh; both callbacks only log.
            if (EMClient.getInstance() != null && EMClient.getInstance().isLoggedIn) {
                EMClient.getInstance().logout(true, object : EMCallBack {
                    override fun onSuccess() {
                        Log.e("orange", "环信退出登录成功")
                    }

                    override fun onError(code: Int, message: String) {

                        Log.e("orange", "环信退出登录失败: $message")
                    }
                })
            }
        } catch (e: Exception) {
            Log.d("orange", "环信未登录")
        }

    }


    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_right?.setOnClickListener {//注册
            // Passes the current mobile text to registration under the mobile extra.
            startActivity<RegisterActivity>("mobile" to et_mobile.text.toString())
        }
        tv_area_code.setOnClickListener {
            // onActivityResult matches request code 1000 and copies the returned content into
            // tv_area_code.
            startActivityForResult<CountryCodeActivity>(1000)
        }
        // Only the mobile is checked here; processLogic disables this button and starts the
        // countdown once the view model reports request type 2.
        tv_code.doOnClick(1000, true) {
            val mobile = et_mobile.text.toString()
            if (mobile.isEmpty()) {
                Ts.show(this@LoginActivity, "请输入手机号")
                return@doOnClick
            }
            viewModel.senCode(mobile, tv_area_code.text.toString())
        }
        //微信登录
        iv_wechat.setOnClickListener {
            // The agreement checkbox must be ticked before WeChat auth starts; the one-tap button
            // and submit use the same check.
            if (!cb.isChecked) {//未勾选用户协议
                ToastUtils.showShort("请先阅读并同意《用户协议》《隐私政策》")
                return@setOnClickListener
            }
            wechatLogin()
        }
        // The code and password layouts toggle in pairs; btn_submit reads ll_password's visibility
        // to decide which login to send.
        tv_sw_pwd_login.setOnClickListener {//切换成密码登录
            ll_code.visibility = View.GONE
            ll_code_bottom.visibility = View.GONE
            ll_password.visibility = View.VISIBLE
            ll_password_bottom.visibility = View.VISIBLE

        }
        tv_sw_code_login.setOnClickListener {//切换成验证码登录
            ll_code.visibility = View.VISIBLE
            ll_code_bottom.visibility = View.VISIBLE
            ll_password.visibility = View.GONE
            ll_password_bottom.visibility = View.GONE
        }
        iv_password_is_visible.setOnClickListener {//切换密码显示
            // Selected means plain text. setSelection after changing the transformation keeps the
            // cursor at the end, so a 6-character password puts it at index 6.
            iv_password_is_visible.isSelected = !iv_password_is_visible.isSelected
            if (iv_password_is_visible.isSelected) {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                iv_password_is_visible.setImageResource(R.mipmap.log_btn4)
            } else {
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
                iv_password_is_visible.setImageResource(R.mipmap.log_btn3)
            }
            et_password.setSelection(et_password.text?.length ?: 0)
        }
        // After a successful prefetch this opens one-tap login at once; otherwise it prefetches
        // again after 200 ms.
        iv_one_pass.setOnClickListener {//一键登录
            if (!cb.isChecked) {//未勾选用户协议
                ToastUtils.showShort("请先阅读并同意《用户协议》《隐私政策》")
                return@setOnClickListener
            }
            requestPermission()
        }
        tv_cannot_get_code.setOnClickListener {//反馈无法获取验证码的问题
            startActivity<FeedbackActivity>()
        }
        tv_forget_password.setOnClickListener {//忘记密码
            // Opens the same screen as registration; only the extra type 1 tells it apart.
            startActivity<RegisterActivity>(
                "mobile" to et_mobile.text.toString(),
                "type" to 1
            )
        }
        // The mode comes from ll_password's visibility at tap time. Checks run in order: mobile,
        // then the password or the code for that mode, then the agreement, so the first missing
        // item is the one reported.
        btn_submit.doOnClick(1000, true) {
            val mobile = et_mobile.text.toString()
            val code = et_code.text.toString()
            val password = et_password.text.toString()
            val isPwdLogin = ll_password.visibility == View.VISIBLE
            if (mobile.isEmpty()) {
                Ts.show(this@LoginActivity, "请输入手机号")
                return@doOnClick
            }
            if (isPwdLogin) {
                // 密码登录：必须输入密码
                if (password.isEmpty()) {
                    Ts.show(this@LoginActivity, "请输入密码")
                    return@doOnClick
                }
            } else {
                // 验证码登录：必须输入验证码；密码为空即可通过
                if (code.isEmpty()) {
                    Ts.show(this@LoginActivity, "请输入验证码")
                    return@doOnClick
                }
            }
            if (!cb.isChecked) {
                //未勾选用户协议
                Ts.show(this@LoginActivity, "请先阅读并同意《用户协议》《隐私政策》")
                return@doOnClick
            }
            // Both calls pass the area code text as shown, including any plus sign.
            if (isPwdLogin) {
                viewModel.loginPwd(mobile, password, tv_area_code.text.toString())
            } else {
                viewModel.login(mobile, code, tv_area_code.text.toString())
            }
        }
        ll_agreement.setOnClickListener {
            if (cb.isChecked) {
                cb.setChecked(false, true)
            } else {
                cb.setChecked(true, true)
            }
        }
        tv_pro.setOnClickListener {
            // Both documents open the same web page base and pick their content by the key query
            // parameter.
            WebViewActivity.loadUrl(
                mContext,
                ApiService().web_page + "?key=useragreement",
                "用户协议"
            )
        }
        tv_pro2.setOnClickListener {
            WebViewActivity.loadUrl(
                mContext,
                ApiService().web_page + "?key=privacypolicy",
                "隐私政策"
            )
        }

    }


    override fun processLogic() {
        // Restores the mobile saved after the last successful login, with a matching +86 or 86
        // prefix stripped so it fits beside the area-code view.
        val mobile: String? = MMKV.defaultMMKV().decodeString("mobile", "")
        val mobileText = normalizeMobileForInput(mobile, tv_area_code.text.toString())
        et_mobile.setText(mobileText)
        et_mobile.setSelection(mobileText.length)
        // Only request type 2 (code sent) is handled: it disables tv_code and starts the 60-second
        // countdown.
        viewModel.setRequestSucceedListener { requestType, data ->
            if (requestType == 2) {
                tv_code.isEnabled = false
                timer?.start()
            }
        }

        // Chat-login success arrives here on the bus with the username, and the routing below
        // matches loginObservable's onSuccess.
        LiveDataBus.get().with("emchat_login_success", String::class.java)
            .observe(this) { username ->
                DemoHelper.getInstance().setAutoLogin(true)
                DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(username)
                val userInfo = MyApplication.getInstance().user_2
                // Checks run in order. A registered user with no mobile goes to binding
                // (RegisterActivity, type 2). Otherwise the mobile is saved, then setpassword 0
                // leads to password setup, hide_is_finishinfo 0 to profile completion, and
                // anything else to MainActivity. A null user_2 fails the first test and ends at
                // MainActivity.
                if (userInfo?.mobile.isNullOrEmpty() && userInfo?.is_register == 1) {//空就是没绑定手机号的，不绑定的话就是没有注册绑定手机的
                    startActivity<RegisterActivity>("type" to 2)
                } else {
                    MMKV.defaultMMKV()
                        .encode("mobile", et_mobile.text.toString())
                    //注册验证密码
                    if (userInfo?.setpassword == 0) {
                        ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
                    }//必选信息
                    else if (userInfo?.hide_is_finishinfo == 0) {
                        ActivityUtils.startActivity(PerfectDataActivity::class.java)
                    } else {
                        ActivityUtils.startActivity(MainActivity::class.java)
                    }
                }
                // finish runs on every branch, so the login screen leaves the back stack.
                finish()
            }
        // Fired for a cancelled account: the loading dialog closes and the country code is passed
        // without its plus sign, so +86 becomes 86.
        viewModel.accountCanceledEvent.observe(this) { bean ->
            WaitDialog.dismiss()
            val mobile = et_mobile.text.toString()
            val countryCode = tv_area_code.text.toString().replace("+", "")
            AccountRestoreActivity.start(this, mobile, countryCode, bean)
        }

        // parseResource passes the Resource state to this callback; onLoading and hideLoading show
        // and hide this activity's dialog.
        viewModel.loginObservable.observe(this) { resource: Resource<EaseUser> ->
            parseResource(resource, object : OnResourceParseCallback<EaseUser>(true) {
                override fun onSuccess(data: EaseUser?) {

                    DemoHelper.getInstance().setAutoLogin(true)
                    // Opens the local database for the returned username; a null data passes null
                    // through.
                    DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(data?.username)
                    val userInfo = MyApplication.getInstance().user_2
                    if (userInfo?.mobile.isNullOrEmpty() && userInfo?.is_register == 1) {//空就是没绑定手机号的，不绑定的话就是没有注册绑定手机的
                        startActivity<RegisterActivity>("type" to 2)
                    } else {
                        val mmkv = MMKV.defaultMMKV()
                        mmkv.encode("mobile", et_mobile.text.toString())
                        //注册验证密码
                        if (userInfo?.setpassword == 0) {
                            ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
                        }//必选信息
                        else if (userInfo?.hide_is_finishinfo == 0) {
                            ActivityUtils.startActivity(PerfectDataActivity::class.java)
                        } else {
                            ActivityUtils.startActivity(MainActivity::class.java)
                        }
                    }
                    finish()
                }

                // Code 202 shows the authentication-failed string resource; any other code shows
                // the message as received.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    Log.e("orange", "login failed：$message")
                    // 202：用户认证失败
                    if (code == 202) {
                        ToastUtils.showShort(R.string.demo_error_user_authentication_failed)
                    } else {
                        ToastUtils.showShort(message)
                    }
                }

                override fun onLoading(data: EaseUser?) {
                    super.onLoading(data)
                    showDialog()
                }

                override fun hideLoading() {
                    super.hideLoading()
                    hideDialog()
                }
            })
        }
    }


    /**
     * Both timers are cancelled so their callbacks cannot touch views after destroy.
     */
    override fun onDestroy() {
        timer?.cancel()
        timerPrefetch?.cancel()
        super.onDestroy()
    }

    override fun getLayoutRes(): Int =
        R.layout.activity_login

    /**
     * 尽量把本地存的 +国家区号+手机号 转成输入框可编辑的画面（手机号 + 当前区号 tv）。
     * 支持常见：+8613800138000、8613800138000（中国大陆 11 位）。
     */
    private fun normalizeMobileForInput(raw: String?, areaCodeText: String): String {
        // Spaces are removed first. With area code 86, +8613800138000 (14 characters) drops 3 and
        // gives 13800138000, and 8613800138000 (13 characters) drops 2. Any other code or shape,
        // such as a bare 11-digit number, is returned unchanged.
        val mobile = raw?.trim()?.replace(" ", "") ?: ""
        if (mobile.isEmpty()) return ""
        val cc = areaCodeText.replace("+", "").trim()
        // 与区号一致时，去掉拼进去的国家码前缀
        if (cc == "86" && mobile.startsWith("+86") && mobile.length >= 14) {
            return mobile.substring(3)
        }
        if (cc == "86" && mobile.startsWith("86") && mobile.length == 13) {
            return mobile.substring(2)
        }
        return mobile
    }

    /**
     * Opens one-tap login at once when a prefetch has already succeeded; otherwise it schedules a
     * prefetch 200 ms later on the main looper.
     */
    private fun requestPermission() {
        if (one_pass_ok) {
            startOnePass()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { prefetchMobileNumber() },
                200
            )
        }
    }

    /**
     * 预取号，首次成功后直接进入一键登录。
     */
    @SuppressLint("WrongConstant")
    private fun prefetchMobileNumber() {
        Log.e("orange", "开始预取号--->")
        // The timer starts on every call, but the one_pass_ok guard skips the SDK call once a
        // number has been obtained.
        timerPrefetch?.start()
        if (!one_pass_ok) {//如果已经成功执行了 获取手机号的方法，那就不再获取 节约手机资源
            loginHelper?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
                override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
                    Log.e("orange", "[onGetMobileNumberSuccess]callback mobileNumber is:$mobileNumber")
                    one_pass_ok = true
                    // Only the first success launches one-tap login and closes the dialog and
                    // timer; any later success just reveals iv_one_pass.
                    if (is_first_open) {
                        is_first_open = false
                        startOnePass()
                        WaitDialog.dismiss()
                        timerPrefetch?.cancel()
                    }
                    // The one-tap button becomes visible only after a successful prefetch.
                    iv_one_pass.visibility = View.VISIBLE
                }

                // On failure the dialog closes and one_pass_ok stays false, so the next one-tap
                // tap prefetches again.
                override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                    Log.e("orange", "[onGetMobileNumberError]callback error msg is:$msg")
                    one_pass_msg = msg.toString()
                    WaitDialog.dismiss()
                    timerPrefetch?.cancel()
                }
            })
        }
    }

    /**
     * onePass returns the carrier token and accessCode, which go to viewModel.onePassLogin; token
     * errors and cancellation are only logged.
     */
    private fun startOnePass() {
        WaitDialog.dismiss()
        //开始执行一键登录流程
        loginHelper!!.onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                val info = String.format("yd token is:%s accessCode is:%s", YDToken, accessCode)
                Log.e("orange", info)
                viewModel.onePassLogin(accessCode, YDToken)
            }

            override fun onGetTokenError(YDToken: String, msg: String) {
                Log.e("orange", "获取运营商token失败:$msg")
            }

            override fun onExtendMsg(extendMsg: JSONObject): Boolean {
                return super.onExtendMsg(extendMsg)
            }

            override fun onCancelGetToken() {
                Log.e("orange", "用户取消登录")

            }
        })
    }


    /**
     * 微信登录
     */
    private fun wechatLogin() {
        MMKV.defaultMMKV().encode("wechat_code_is_code", true)
        WeChatClient.authLogin(object : OnWeChatAuthLoginListener {
            override fun onWeChatAuthLoginStart() {}
            // Only the code-based success is used: a non-null code is wrapped in WxLoginApi and
            // sent through the view model. The overload with the token and user info does nothing.
            override fun onWeChatAuthLoginSuccess(code: String?, state: String?) {
                code?.let {
                    viewModel.wxLogin(WxLoginApi().setCode(it))
                }
            }

            override fun onWeChatAuthLoginCancel() {
                ToastUtils.showShort("取消登录")
            }

            override fun onWeChatAuthLoginAuthDenied() {
                ToastUtils.showShort("微信授权登录被拒绝")
            }

            override fun onWeChatAuthLoginError(errorCode: Int?, errorMessage: String?) {
                ToastUtils.showShort(errorMessage ?: "")
            }

            override fun onNotInstall() {
                ToastUtils.showShort("微信未安装")
            }

            override fun onWeChatAuthLoginSuccess(
                accessTokenInfo: AccessTokenInfo?,
                weChatUserInfo: WeChatUserInfo?
            ) {

            }
        })
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1000 (the area-code picker) changes state; a missing
        // content extra sets an empty area code.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1000 -> {
                        val content = data?.getStringExtra("content") ?: ""
                        tv_area_code.text = content
                    }
                }
            }
            RESULT_CANCELED -> {
                // onCancel Callback
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }
    }
}
