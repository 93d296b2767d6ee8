/*
 * Drives the login screen's flows (SMS code, password, one-pass token and WeChat) by posting each
 * request through EasyHttp and reacting in its callbacks. Every successful path ends in imLogin,
 * which stores the token and user id, registers the token as a global request parameter and then
 * calls requestUserInfo. requestUserInfo saves the profile, logs out of the EMClient session if
 * one exists, and calls loginEM. loginEM publishes the repository's result through
 * loginObservable. A failure with code -2 is turned into an AccountRestoreBean and sent through
 * accountCanceledEvent instead.
 */
package com.galnera.application.ui.index4.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dylanc.longan.topActivity
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.api.LoginApi
import com.galnera.application.ui.index4.login.api.OnePassLoginApi
import com.galnera.application.ui.index4.login.api.PwdLoginApi
import com.galnera.application.ui.index4.login.api.SmsCodeApi
import com.galnera.application.ui.index4.login.api.WxLoginApi
import com.galnera.application.ui.index4.login.register.RegisterActivity
import com.galnera.application.ui.index4.login.restore.AccountRestoreBean
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.exception.ResultException
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chatdemo.common.net.Resource
import com.hyphenate.chatdemo.common.repositories.EMClientRepository
import com.hyphenate.easeui.domain.EaseUser
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.mmkv.MMKV
import okhttp3.Call
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    /**
     * Repository used only by loginEM to start the EMClient login and get back a LiveData of its
     * result.
     */
    private val mRepository: EMClientRepository = EMClientRepository()
    /**
     * Kept private and mutable so that only loginEM can push values, while observers get the
     * read-only loginObservable view.
     */
    private val mLoginObservable = MediatorLiveData<Resource<EaseUser>>()
    val loginObservable: LiveData<Resource<EaseUser>> get() = mLoginObservable

    // 账号已注销事件（携带恢复状态信息）
    val accountCanceledEvent = MutableLiveData<AccountRestoreBean>()

    // 验证码登录，成功后获取用户信息并登录环信
    fun login(mobile: String, captcha: String, countrycode: String) {
        // A null success body stops the flow silently: no mobile is saved and no IM login starts.
        EasyHttp.post(this).api(LoginApi().setMobile(mobile).setCaptcha(captcha).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(httpBaseData: HttpBaseData<UserBean>?) {
                        if (httpBaseData == null) return
                        val data = httpBaseData.data
                        // The entered mobile is persisted before the IM chain starts, so it is
                        // kept even if the later steps fail.
                        MMKV.defaultMMKV().encode("mobile", mobile)
                        WaitDialog.show("登录中...")
                        imLogin(data)
                }

                override fun onFail(e: Exception) {
                    // The base failure handling runs first, then code -2 is singled out to raise
                    // the restore event rather than being treated as a plain error.
                    super.onFail(e)
                    if (e is ResultException) {
                        val httpData = e.httpData
                        if (httpData.code == -2) {
                            // 解析恢复相关数据并发射事件，引导用户重新开启账号
                            val restoreBean = parseRestoreData(httpData.data)
                            accountCanceledEvent.value = restoreBean
                        }
                    }
                }
            })
    }

    // 密码登录
    fun loginPwd(mobile: String, password: String, countrycode: String) {
        // Same chain as login, except the mobile is passed as the account field together with a
        // password.
        EasyHttp.post(this).api(PwdLoginApi().setAccount(mobile).setPassword(password).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(httpBaseData: HttpBaseData<UserBean>?) {
                    if (httpBaseData == null) return
                    val data = httpBaseData.data
                    MMKV.defaultMMKV().encode("mobile", mobile)
                    WaitDialog.show("登录中...")
                    imLogin(data)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    if (e is ResultException) {
                        val httpData = e.httpData
                        if (httpData.code == -2) {
                            // 解析恢复相关数据并发射事件，引导用户重新开启账号
                            val restoreBean = parseRestoreData(httpData.data)
                            accountCanceledEvent.value = restoreBean
                        }
                    }
                }
            })
    }


    /**
     * [code==-2 接口返回的恢复相关字段示例]
     * is_canceled: Boolean        // 是否已注销
     * user_id: Int               // 用户ID
     * cancel_time: Long          // 注销时间
     * days_remaining: Int        // 剩余恢复天数
     * can_restore: Boolean       // 是否可恢复
     * restore_count: Int         // 已恢复次数
     * free_count: Int            // 免费恢复次数
     * need_pay: Boolean          // 是否需要支付
     * restore_fee: Int           // 恢复费用
     * interval_days: Int         // 恢复间隔天数
     * is_legacy_first_restore: Boolean // 是否老用户首次恢复
     */
    // 解析 -2 错误携带的恢复相关字段（兼容 Map/JSONObject/String）
    private fun parseRestoreData(data: Any?): AccountRestoreBean {
        // Any exception thrown while converting or reading the payload, such as malformed JSON
        // text, falls back to a no-argument AccountRestoreBean.
        return try {
            val map = toMap(data)
            // A missing key takes the default written beside it. A payload of "abc" becomes an
            // empty map, which gives is_canceled true, free_count 3, restore_fee 100,
            // interval_days 30 and false or 0 for every other field.
            AccountRestoreBean(
                is_canceled = parseBool(map["is_canceled"], true),
                user_id = parseInt(map["user_id"], 0),
                cancel_time = parseLong(map["cancel_time"], 0L),
                days_remaining = parseInt(map["days_remaining"], 0),
                can_restore = parseBool(map["can_restore"], false),
                restore_count = parseInt(map["restore_count"], 0),
                free_count = parseInt(map["free_count"], 3),
                need_pay = parseBool(map["need_pay"], false),
                restore_fee = parseInt(map["restore_fee"], 100),
                interval_days = parseInt(map["interval_days"], 30),
                is_legacy_first_restore = parseBool(map["is_legacy_first_restore"], false)
            )
        } catch (e: Exception) {
            // 解析失败时使用默认值
            AccountRestoreBean()
        }
    }

    /**
     * Normalises the payload to string keys. Null map keys become "", and keys that end up with
     * the same string keep the last value.
     */
    private fun toMap(data: Any?): Map<String, Any?> = when (data) {
        is Map<*, *> -> data.mapKeys { it.key?.toString() ?: "" }
        is JSONObject -> {
            val m = mutableMapOf<String, Any?>()
            data.keys().forEach { k -> m[k] = data.opt(k) }
            m
        }
        is String -> {
            // The trimmed text is used only to check for a leading brace; the untrimmed string is
            // what gets parsed.
            val s = data.trim()
            if (s.startsWith("{")) {
                val json = JSONObject(data)
                val m = mutableMapOf<String, Any?>()
                json.keys().forEach { k -> m[k] = json.opt(k) }
                m
            } else emptyMap()
        }
        else -> emptyMap()
    }

    /**
     * Accepts several encodings: 2 gives true, 0 gives false, "1" or "TRUE" gives true, and any
     * other string such as "yes" gives false rather than the default.
     */
    private fun parseBool(value: Any?, default: Boolean): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value == "1" || value.equals("true", ignoreCase = true)
        else -> default
    }

    /**
     * Numbers are truncated, so 3.9 gives 3. A string that does not parse, such as "12a", returns
     * the default.
     */
    private fun parseInt(value: Any?, default: Int): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: default
        else -> default
    }

    /**
     * Same rules as parseInt but widened to Long, so large values like timestamps are not cut to
     * Int range.
     */
    private fun parseLong(value: Any?, default: Long): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: default
        else -> default
    }

    // 一键登录
    fun onePassLogin(accessToken: String, tokenT: String) {
        // Unlike the code and password logins, no mobile is stored in MMKV here.
        EasyHttp.post(this).api(OnePassLoginApi().setParameters(accessToken, tokenT))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(httpBaseData: HttpBaseData<UserBean>?) {
                    if (httpBaseData == null) return
                    val data = httpBaseData.data
                    WaitDialog.show("登录中...")
                    imLogin(data)
                }
            })
    }

    // 微信登录
    fun wxLogin(api: WxLoginApi) {
        EasyHttp.post(this).api(api)
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(httpBaseData: HttpBaseData<UserBean>?) {
                    if (httpBaseData == null) return
                    val data = httpBaseData.data
                    // The register branch is taken only when the mobile is null or empty and
                    // is_register equals 1. A null data fails the is_register check and goes to
                    // imLogin(null).
                    if (data?.mobile.isNullOrEmpty() && data?.is_register == 1) {
                        //未绑定手机号，进入注册页
                        MyApplication.getInstance().setUser(data)
                        MyApplication.getInstance().setPreRegisterCode(data?.code ?: "")
                        topActivity.startActivity(
                            Intent(topActivity, RegisterActivity::class.java).putExtras(bundleOf("type" to 2))
                        )
                    } else {
                        //直接登录
                        WaitDialog.show("登录中...")
                        imLogin(data)
                    }
                }
            })
    }

    /**
     * With null data, both the token and the user id are stored as empty strings.
     */
    internal fun imLogin(data: UserBean?) {
        MyApplication.getInstance().setToken(data?.token ?: "")
        MyApplication.getInstance().setUserId(data?.id ?: "")
        //设置全局token参数,以便之后的请求携带
        EasyConfig.getInstance().addParam("token", MyApplication.getInstance().getToken())
        requestUserInfo()
    }


    //发送验证码请求业务
    fun senCode(mobile: String, countrycode: String) {
        // The callback overrides nothing, so success and failure are left entirely to the base
        // HttpCallback handling.
        EasyHttp.post(this).api(SmsCodeApi().setMobile(mobile).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {})
    }

//登录环信服务器

    internal fun loginEM(data: UserBean?) {
        // A null user gives an empty user id, which is still passed to loginToServer.
        val userId = data?.id ?: ""

        val source = mRepository.loginToServer(userId, "123456", false)

        // Every emission from the repository dismisses the wait dialog and is forwarded to
        // loginObservable.
        mLoginObservable.addSource(source) {
            WaitDialog.dismiss()
            mLoginObservable.value = it
        }
        (WaitDialog.dismiss())
    }

    fun requestUserInfo() {
        WaitDialog.show("登录中...")
        EasyHttp.post(this).api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(data: HttpBaseData<UserBean>?) {
                    if (data == null) return
                    // The profile is saved before the IM login, because loginEM reads the user
                    // back through getUser_2.
                    MyApplication.getInstance().setUser(data.data)

                    try {
                        // SDK 已初始化且用户已登录时才调用 logout
                        if (EMClient.getInstance() != null
                            && EMClient.getInstance().isLoggedIn()) {
                            // The IM login runs after logout whether logout succeeds or fails, so
                            // a previous session never blocks the new one.
                            EMClient.getInstance().logout(true, object : EMCallBack {
                                override fun onSuccess() {
                                    Log.e("orange", "环信退出登录成功")
                                    // The EMCallBack may fire off the main thread. loginEM is
                                    // posted to the main Looper because MediatorLiveData.addSource
                                    // and value assignment must run on the main thread.
                                    Handler(Looper.getMainLooper()).post { loginEM(MyApplication.getInstance().getUser_2()) }
                                }

                                override fun onError(code: Int, message: String) {
                                    Log.e("orange", "环信退出登录失败: $message")
                                    Handler(Looper.getMainLooper()).post { loginEM(MyApplication.getInstance().getUser_2()) }
                                }
                            })
                        } else {
                            loginEM(MyApplication.getInstance().getUser_2())
                        }
                    } catch (e: Exception) {
                        // Any exception from the EMClient check skips logout and goes straight to
                        // the IM login.
                        Log.d("orange", "环信未登录")
                        loginEM(MyApplication.getInstance().getUser_2())
                    }
                }
            })
    }

    override fun onStart(call: Call) {
        // The flag is set before delegating to the base onStart, so it is already true when the
        // base handler runs for each request.
        dialogAllowedShow = true
        super.onStart(call)

    }
}
