/*
 * Loads the withdrawal option list and publishes it through read-only LiveData. It also posts
 * withdrawal requests. requestList replaces the published Bean only when a non-null reply arrives
 * whose code is not 500. request shows a wait dialog, then on any non-null reply pops up the
 * server message and reloads the list. The dialog is closed in onEnd.
 */
package com.galnera.application.ui.index4.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

class WithdrawalViewModel : BaseViewModel() {
    /**
     * This backing field can be written only inside this class; observers read it through items_2.
     */
    private val items: MutableLiveData<WithdrawalListApi.Bean> by lazy { MutableLiveData() }
    val items_2: LiveData<WithdrawalListApi.Bean>
        get() = items

    fun requestList() {
        EasyHttp.post(this)
            .api(WithdrawalListApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<WithdrawalListApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<WithdrawalListApi.Bean>?) {
                    // A null result or code 500 leaves the previously published value unchanged.
                    if (result == null || result.code == 500) return
                    val data = result.data.let {
                        items.value = it
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    fun request(api: WithdrawalApi) {
        WaitDialog.show("")
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    if (result == null) return
                    val data = result.data.let {

                    }
                    // The message is shown whatever the reply code is, as long as the result is
                    // non-null.
                    PopTip.show(result.message)
                    requestList()
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // The dismiss is placed in onEnd rather than onSucceed, so a failed call still
                    // closes the wait dialog.
                    WaitDialog.dismiss()
                }
            })
    }

}
