/*
 * Sends the password change as a POST through EasyHttp and reports success to the inherited
 * listener with flag 1. This class makes no listener call for a failed request.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changepassword

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import okhttp3.Call

class ChangePasswordViewModel : BaseViewModel(){
    /**
     * 修改密码
     */
    fun changePassword(
        oldPwd: String,
        newPwd: String
    ) {
        EasyHttp.post(this)
            .api(ChangePasswordApi().setPassword(oldPwd,newPwd))
            .request(object : HttpCallback<Any?>(this) {
                // 1 is the success signal ChangePasswordActivity waits for
                override fun onSucceed(result: Any?) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }
    /**
     * Sets dialogAllowedShow to false before the base onStart runs, so the flag already holds when
     * the base handling reads it.
     */
    override fun onStart(call: Call) {
        dialogAllowedShow = false
        super.onStart(call)
    }
}
