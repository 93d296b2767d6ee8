/*
 * Holds the invite summary as LiveData, fetching it from InviteApi and publishing each reply's
 * data field.
 */
package com.galnera.application.ui.index4.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

import okhttp3.Call

class InviteViewModel : BaseViewModel() {
    /**
     * The initializer starts a request when the LiveData is first created, so the first read of
     * inviteBean_2 triggers the load.
     */
    private val inviteBean by lazy { MutableLiveData<InviteApi.Bean>().also {
        requestInviteBean()
    } }

    val inviteBean_2: LiveData<InviteApi.Bean> get() = inviteBean

    public override fun onStart(call: Call?) {
        super.onStart(call)
    }

    fun requestInviteBean() {
        EasyHttp.post(this)
            .api(InviteApi())
            .request(object :
                HttpCallback<HttpBaseData<InviteApi.Bean>>(this) {
                override fun onSucceed(data: HttpBaseData<InviteApi.Bean>?) {
                    // Publishes null when the reply carries no data.
                    inviteBean.value = data?.data
                }
            })
    }
}
