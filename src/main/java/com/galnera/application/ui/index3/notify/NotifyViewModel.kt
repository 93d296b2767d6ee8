/*
 * Fetches one notification's detail with an EasyHttp POST and exposes it as LiveData for
 * NotifyDetailActivity to observe.
 */
package com.galnera.application.ui.index3.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

class NotifyViewModel : BaseViewModel() {

    private val userBean by lazy { MutableLiveData<NotifyDetailApi.Bean>() }

    /**
     * A read-only view of userBean, so only this class can publish values.
     */
    val data: LiveData<NotifyDetailApi.Bean> get() = userBean

    fun requestData(id: Int) {
        EasyHttp.post(this).api(NotifyDetailApi().setParameters(id))
            .request(object : OnHttpListener<HttpBaseData<NotifyDetailApi.Bean>> {
                override fun onSucceed(result: HttpBaseData<NotifyDetailApi.Bean>?) {
                    // postValue may be called from any thread. A null result or null data
                    // publishes nothing, so observers keep their last value.
                    result?.data?.let { userBean.postValue(it) }
                }

                override fun onFail(e: Exception?) {
                }
            })
    }
}
