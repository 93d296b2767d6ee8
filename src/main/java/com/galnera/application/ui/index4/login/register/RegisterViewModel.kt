/*
 * Handles phone-number sign-in and phone binding. login and bindMobile post the number, captcha
 * and country code. On success they store the mobile in MMKV, show a wait dialog and pass the
 * returned UserBean to imLogin. imLogin saves the token and user id on MyApplication, adds the
 * token as an EasyHttp parameter and refreshes the profile. It then signs out of any existing
 * EMClient session before loginEM feeds the repository's login result into loginMediator, which
 * the screen reads through getLoginObservable. senCode is separate and reports through the
 * request-succeed listener with code 2.
 */
package com.galnera.application.ui.index4.login.register

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.api.BindMobileApi
import com.galnera.application.ui.index4.login.api.LoginApi
import com.galnera.application.ui.index4.login.api.SmsCodeApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chatdemo.common.net.Resource
import com.hyphenate.chatdemo.common.repositories.EMClientRepository
import com.hyphenate.easeui.domain.EaseUser
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.mmkv.MMKV
import okhttp3.Call

class RegisterViewModel:BaseViewModel() {

    private val mRepository = EMClientRepository()
    /**
     * Each loginEM call adds another source, and the mediator re-emits every Resource update from
     * it to observers.
     */
    private val loginMediator = MediatorLiveData<Resource<EaseUser>>()

    fun getLoginObservable(): LiveData<Resource<EaseUser>> {
        return loginMediator
    }

    fun login(mobile:String, captcha:String, countrycode:String){
        EasyHttp.post(this)
            .api(LoginApi().setCountrycode(countrycode).setMobile(mobile).setCaptcha(captcha))
            .request(object :
                HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    // A null body ends the callback without storing the mobile or starting the IM
                    // login.
                    result?:return
                    var data = result.data
                    MMKV.defaultMMKV().encode("mobile",mobile)
                    WaitDialog.show("登录中...")
                    imLogin(data)
                }
            })
    }

    fun bindMobile(mobile:String, captcha:String, countrycode:String){
        // The code sent to BindMobileApi comes from preRegisterCode if it is set. When that is
        // null or empty it falls back to user_2's code, and to an empty string if that is missing
        // too.
        var preRegisterCode = MyApplication.getInstance().preRegisterCode
        if (preRegisterCode.isNullOrEmpty()){
            preRegisterCode = MyApplication.getInstance()?.user_2?.code?:""
        }
        EasyHttp.post(this)
            .api(BindMobileApi().setMobile(mobile).setCaptcha(captcha).setCode(preRegisterCode).setCountrycode(countrycode))
            .request(object :
                HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    result?:return
                    var data = result.data
                    MMKV.defaultMMKV().encode("mobile",mobile)
                    WaitDialog.show("登录中...")
                   imLogin(data)
                }
            })
    }

    private fun imLogin(bean: UserBean?){
        // A null bean leaves both token and user id as empty strings, and the IM login then runs
        // with an empty id.
        MyApplication.getInstance().token = bean?.token ?: ""
        MyApplication.getInstance().setUserId(bean?.id ?: "")

        // This happens after the token is stored, so requestUserInfo below is sent with the new
        // token as a common parameter.
        EasyConfig.getInstance().addParam("token",MyApplication.getInstance().token)
        requestUserInfo()

        try {
            // An existing session is logged out first. Both outcomes continue with loginEM posted
            // to the main looper, because loginEM updates LiveData with setValue, which must run
            // on the main thread.
            if (EMClient.getInstance() != null && EMClient.getInstance().isLoggedIn) {
                EMClient.getInstance().logout(true, object : EMCallBack {
                    override fun onSuccess() {
                        Log.e("orange","环信退出登录成功")
                        Handler(Looper.getMainLooper()).post { loginEM(bean) }
                    }
                    override fun onError(code: Int, message: String) {
                        Log.e("orange","环信退出登录失败: $message")
                        Handler(Looper.getMainLooper()).post { loginEM(bean) }
                    }
                })
            } else {
                loginEM(bean)
            }
        } catch (e: Exception) {
            Log.d("orange","环信未登录")
            loginEM(bean)
        }
    }

    fun senCode(mobile:String,countrycode:String){
        EasyHttp.post(this)
            .api(SmsCodeApi().setMobile(mobile).setCountrycode(countrycode))
            .request(object :
                HttpCallback<HttpBaseData<String>?>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    result?:return
                    val data = result.data
                    PopTip.show(result.message)
                    // Code 2 hands the response data to whatever listener the screen registered; a
                    // null body skips this.
                    mOnRequestSucceedListener?.result(2,data)
                }
            })
    }

    private fun loginEM(bean: UserBean?){
        // The IM account id is the server user id from the bean.
        loginMediator.addSource(mRepository.loginToServer(bean?.id ?: "", "123456",false)) { loginResult: Resource<EaseUser> ->
            WaitDialog.dismiss()
            loginMediator.setValue(loginResult)
        }
        WaitDialog.dismiss()
    }

    fun requestUserInfo(){
        EasyHttp.post(this)
            .api(UserInfoApi())
            .request(object :
                HttpCallback<HttpBaseData<UserBean>?>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    result?:return
                    // The stored user is replaced with the profile returned for the token added in
                    // imLogin.
                    MyApplication.getInstance().setUser(result.data)
                }
            })
    }

    override fun onStart(call: Call?) {
        // The flag is set before super.onStart, so it is already true when BaseViewModel handles
        // the request start.
        dialogAllowedShow = true
        super.onStart(call)
    }
}
