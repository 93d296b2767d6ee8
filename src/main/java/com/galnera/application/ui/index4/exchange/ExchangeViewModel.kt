/*
 * Holds the exchange list as LiveData and sends exchange requests. The list is fetched on the
 * first read of getItems. After each successful exchange, the server's message is shown and the
 * list is fetched again, so observers see the updated state.
 */
package com.galnera.application.ui.index4.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog

import okhttp3.Call

class ExchangeViewModel : BaseViewModel() {

    /**
     * Lazy, so the first list request goes out only when getItems is first read. The response
     * later replaces this value from the callback.
     */
    private val items: MutableLiveData<ExchangeBean> by lazy {
        MutableLiveData<ExchangeBean>().apply {
            requestList()
        }
    }

    fun getItems(): LiveData<ExchangeBean> {
        return items
    }

    fun requestList() {
        EasyHttp.post(this)
            .api(ExchangeListApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<ExchangeBean>>(this) {
                override fun onSucceed(result: HttpBaseData<ExchangeBean>?) {
                    if (result == null) return
                    val data = result.data
                    items.value = data
                }
            })
    }

    fun request(api: ExchangeApi) {
        // A wait dialog covers the call. The onEnd override closes it when the request ends.
        WaitDialog.show("")
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    if (result == null) return
                    val data = result.data
                    PopTip.show(result.message)
                    // Reloads the list after a successful exchange so observers of getItems see
                    // the new data.
                    requestList()
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }


}
