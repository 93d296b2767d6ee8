/*
 * Handles three account actions as POST requests through EasyHttp and reports their outcomes as
 * integer codes to mOnRequestSucceedListener. resetPassword reports 3 with the server message on
 * success and -1 on failure. setPassword shows the server message and then calls requestUserInfo,
 * so its outcome reaches the listener only as that follow-up's code of 1 or 2. onStart raises
 * dialogAllowedShow for every request that passes this ViewModel as its lifecycle owner.
 */
package com.galnera.application.ui.index4.login.registerpassword

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.api.ChangePasswordApi
import com.galnera.application.ui.index4.login.api.ResetPasswordApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class RegisterPasswordViewModel : BaseViewModel() {

    /**
     *  密码重置
     *  [countrycode] 手机号归属地区
     *  [mobile] 手机号
     *  [captcha] 验证码
     *  [password] 设置的密码
     */
    fun resetPassword(
        mobile: String,
        captcha: String,
        password: String,
        countrycode: String
    ) {
        EasyHttp.post(this)
            .api(ResetPasswordApi().setNewpassword(password).setMobile(mobile)
                .setCaptcha(captcha).setCountrycode(countrycode))
            .request(object :
                    HttpCallback<com.galnera.mylibrary.net.model.HttpBaseData<String>>(this@RegisterPasswordViewModel) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    // A null result returns here without calling the listener, so the caller gets
                    // no code at all for this response.
                    result ?: return
                    val data = result.data
                    mOnRequestSucceedListener?.result(3,result.message)
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // The failure is passed to super.onFail first, then -1 with an empty message
                    // is sent so the caller can tell failure apart from code 3.
                    mOnRequestSucceedListener?.result(-1,"")
                }
            })
    }

    /**
     *  设置密码
     *  [password] 设置的密码
     */
    fun setPassword(password: String) {
        // setPassword has no onFail override, so only the inherited failure handling runs and the
        // listener is not called when this request fails.
        EasyHttp.post(this)
            .api(ChangePasswordApi().setNewpassword(password))
            .request(object : HttpCallback<HttpBaseData<String>>(this@RegisterPasswordViewModel) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    result ?: return
                    val data = result.data
                    ToastUtils.showShort(result.message)
                    requestUserInfo()
                }
            })
    }

    override fun onStart(call: Call?) {
        // The flag is set before super.onStart runs, so the base start handling already sees it as
        // true for each request.
        dialogAllowedShow = true
        super.onStart(call)
    }

    /**
     * 请求用户信息
     */
    fun requestUserInfo() {
        EasyHttp.post(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this@RegisterPasswordViewModel) {

                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    result ?: return
                    // The user is stored on the application before the branch, even when data is
                    // null.
                    MyApplication.getInstance().setUser(result.data)
                    val data = result.data
                    // Code 1 is sent only when data exists and hide_is_finishinfo is exactly 0;
                    // null data or any other value, such as 1, sends code 2.
                    if (null != data && data.hide_is_finishinfo == 0){//资料未完善
                        mOnRequestSucceedListener?.result(1,"")
                    }else{//资料已完善
                        mOnRequestSucceedListener?.result(2,"")
                    }
                }
            })
    }
}
