/*
 * Supplies the Alipay screen with real-name info and current Alipay binding info, and sends the
 * bind request. Each LiveData is built lazily, and its initializer starts the matching request.
 * The first observer to call a getter therefore triggers the fetch, and later successes push new
 * values to observers. alipayBind has no LiveData; it reports success through
 * mOnRequestSucceedListener with type 1.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.alipaybind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class AlipayBindViewModel : BaseViewModel() {

    /**
     * The lazy initializer runs at most once, so the automatic fetch happens only on first access;
     * calling requestRealNameInfo again refreshes the value.
     */
    private val realNameInfo: MutableLiveData<RealNameInfoApi.Bean> by lazy {
        MutableLiveData<RealNameInfoApi.Bean>().also {
            requestRealNameInfo()
        }
    }

    fun requestRealNameInfo() {
        EasyHttp.post(this)
            .api(RealNameInfoApi())
            .request(object : HttpCallback<HttpBaseData<RealNameInfoApi.Bean>>(this@AlipayBindViewModel) {
                override fun onSucceed(result: HttpBaseData<RealNameInfoApi.Bean>?) {
                    // A null result leaves the last value in place, so observers are not notified.
                    if (result == null) return
                    realNameInfo.value = result.data
                }
            })
    }

    fun getRealNameInfo(): LiveData<RealNameInfoApi.Bean> = realNameInfo


    fun alipayBind(api: AlipayBindApi) {
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this@AlipayBindViewModel) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    // Type 1 is the code AlipayBindActivity waits for before finishing.
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }


    private val bean: MutableLiveData<AlipayInfoApi.Bean> by lazy {
        MutableLiveData<AlipayInfoApi.Bean>().also {
            alipayInfo()
        }
    }

    fun getAlipayInfo(): LiveData<AlipayInfoApi.Bean> = bean

    fun alipayInfo() {
        EasyHttp.post(this)
            .api(AlipayInfoApi())
            .request(object : HttpCallback<HttpBaseData<AlipayInfoApi.Bean>>(this@AlipayBindViewModel) {
                override fun onSucceed(result: HttpBaseData<AlipayInfoApi.Bean>?) {
                    if (result == null) return
                    bean.value = result.data
                }
            })
    }

    // Requests of this screen run without the loading dialog
    override fun onStart(call: Call) {
        dialogAllowedShow = false
        super.onStart(call)
    }

}
