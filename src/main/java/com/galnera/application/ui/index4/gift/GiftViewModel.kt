/*
 * Serves the gift panel. The gift list and the wallet balance are each held in LiveData that sends
 * its request on first access, and request sends a gift. Responses go to callback classes that
 * receive this view model, while the wallet callback writes the balance itself. requestMyWallet
 * can be called again to refresh the balance.
 */
package com.galnera.application.ui.index4.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.mymoney.MyMoneyApi
import com.galnera.mylibrary.net.model.HttpBaseData

/**
 * 赠送礼物
 */
class GiftViewModel : GiftFilesDownloadViewModel() {

    /**
     * Creating the LiveData starts requestList, so the list is fetched only once something reads
     * items or getItems.
     */
    internal val items: MutableLiveData<MutableList<GiftBean>> by lazy {
        MutableLiveData<MutableList<GiftBean>>().also {
            requestList()
        }
    }

    fun getItems(): LiveData<MutableList<GiftBean>> {
        return items
    }

    fun requestList() {
        EasyHttp.post(this).api(GiftApi()).request(GiftListCallback(this))
    }

    fun request(
        type: Int,
        user_id: String,
        dt_id: String,
        gift_id: String,
        number: String,
    ) {
        // Type 1 sends dt_id through GiveGiftDyApi; any other type sends user_id through
        // GiveGiftApi, and the other id is not sent.
        if (type == 1) {
            EasyHttp.post(this).api(GiveGiftDyApi().setParameters(dt_id, gift_id, number))
                .request(GiftRequestDyCallback(this, type, gift_id))
        } else {
            EasyHttp.post(this).api(GiveGiftApi().setParameters(user_id, gift_id, number))
                .request(GiftRequestCallback(this, type, gift_id))
        }
    }

    /*
    * 我的钱包余额
    * */
    private val myWallet: MutableLiveData<MyMoneyApi.Bean> by lazy {
        MutableLiveData<MyMoneyApi.Bean>().also {
            requestMyWallet()
        }
    }

    fun getMyWallet(): LiveData<MyMoneyApi.Bean> {
        return myWallet
    }

    fun requestMyWallet() {
        EasyHttp.post(this).api(MyMoneyApi()).request(object : HttpCallback<HttpBaseData<MyMoneyApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<MyMoneyApi.Bean>?) {
                val entity = result ?: return
                // A null body leaves the previous balance in place; a body with null data sets the
                // value to null.
                myWallet.value = entity.data
            }
        })
    }
}
