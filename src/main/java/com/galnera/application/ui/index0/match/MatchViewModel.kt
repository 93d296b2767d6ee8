/*
 * Fetches a match result and match settings over HTTP for the matching screen. requestData reads
 * the saved gender choice from MMKV and posts MatchApi with the online-only flag "1". It hands the
 * returned string to the listener under request code 1. requestConfig posts MatchConfigApi and
 * publishes its bean through configData.
 */
package com.galnera.application.ui.index0.match

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.tencent.mmkv.MMKV

import okhttp3.Call

class MatchViewModel: BaseViewModel() {

    fun requestData() {
        // When nothing has been saved under this key, the gender sent is "all".
        var p = MMKV.defaultMMKV().decodeString("match_gender_selected", "all")
        EasyHttp.post(this)
            .api(
                MatchApi()
                    .setGender(p)
                    .setOnlineOnly("1")
            )
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    // A null response is dropped, so the listener is not called at all.
                    if (result == null) return
                    mOnRequestSucceedListener.result(1, result.data)
                }
            })
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }

    /**
     * Created on first access; configData only exposes it read-only.
     */
    private val configBean by lazy { MutableLiveData<MatchConfigApi.Bean>() }
    fun requestConfig() {
        EasyHttp.post(this)
            .api(MatchConfigApi())
            .request(object : HttpCallback<HttpBaseData<MatchConfigApi.Bean?>>(this) {
                override fun onSucceed(result: HttpBaseData<MatchConfigApi.Bean?>?) {
                    if (result == null) return
                    configBean.value = result.data
                }
            })
    }

    val configData: LiveData<MatchConfigApi.Bean>
        get() = configBean

}
