/*
 * Sends the change-number screen's two network requests and reports each success to the activity
 * through the inherited listener. request posts the old code, new number, new code and country
 * code, then reports type 1. senCode posts an SMS code request and passes back the type its caller
 * supplied, so the activity can tell which countdown to start.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changemobile

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.login.api.SmsCodeApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.PopTip
import okhttp3.Call

class ChangeMobileViewModel : BaseViewModel() {

    override fun onStart(call: Call?) {
        // The flag is cleared before the base start handling runs, for every request this view
        // model makes.
        dialogAllowedShow = false
        super.onStart(call)
    }

    fun request(oldcaptcha:String, mobile: String?, code: String,countrycode:String) {
        EasyHttp
            .post(this)
            .api(ChangeMobileApi().setOldcaptcha(oldcaptcha).setMobile(mobile).setCode(code).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<String?>?>(this) {
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    // A null body returns quietly, so the screen neither closes nor reports
                    // anything.
                    if (result == null) return
                    val data = result.data
                    mOnRequestSucceedListener?.result(1, data)
                }
            })
    }
    
    fun senCode(mobile: String,type:Int,countrycode:String) {
        EasyHttp
            .post(this)
            .api(SmsCodeApi().setMobile(mobile).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<String?>?>(this) {
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    // With a null body the listener is not called, so no countdown starts and the
                    // button stays enabled.
                    if (result == null) return
                    val data = result.data
                    // The server's message is shown even when the listener is not set.
                    PopTip.show(result.message)
                    mOnRequestSucceedListener?.result(type, data)
                }
            })
    }
}
