/*
 * Holds the bound-card state and the two requests behind the bank card screen. The card LiveData
 * is built lazily, and building it calls info(); on success, info() writes the response data into
 * it. bankBind posts the id, card number and open_bank values, then reports success through the
 * shared listener as request type 1. onStart clears the dialog flag before the base class handles
 * the start.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.bankcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class BankCardBindViewModel : BaseViewModel() {
    // Loads the bound card info on first access
    private val bean: MutableLiveData<BankInfoApi.Bean> by lazy {
        val bean = MutableLiveData<BankInfoApi.Bean>()
        info()
        bean
    }

    val bankCardInfo: LiveData<BankInfoApi.Bean>
        get() = bean

    override fun onStart(call: Call?) {
        // Cleared before super.onStart runs, so the base handling already sees false.
        dialogAllowedShow = false
        super.onStart(call)
    }


    /**
     * A null id is passed through unchanged to BankBindApi.
     */
    fun bankBind(id: String?, bank_no: String, open_bank: String) {
        EasyHttp.post(this)
            .api(BankBindApi()
                .setId(id)
                .setBank_no(bank_no)
                .setOpen_bank(open_bank))
            .request(object : HttpCallback<HttpBaseData<Any>>(this) {
                override fun onSucceed(result: HttpBaseData<Any>?) {
                    // Request type 1: bank card bound
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    fun info() {
        EasyHttp.post(this)
            .api(BankInfoApi())
            .request(object : HttpCallback<HttpBaseData<BankInfoApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<BankInfoApi.Bean>?) {
                    // A null result leaves the LiveData's current value unchanged. A null data
                    // field is still set, and the activity's observer then skips it.
                    result ?: return
                    bean.value = result.data
                }
            })
    }
}
