/*
 * Handles gift answers for GiftViewModel. The list answer publishes the rows and then downloads
 * their animations. The give answers refresh the wallet and then notify the listener.
 */
package com.galnera.application.ui.index4.gift

import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.listener.HttpCallback

/** Fills the gift list and fetches the animation files it names. */
class GiftListCallback(private val viewModel: GiftViewModel) : HttpCallback<HttpBaseData<MutableList<GiftBean>>>(viewModel) {
    override fun onSucceed(result: HttpBaseData<MutableList<GiftBean>>?) {
        // A null result or null data returns early, so items is not changed and no download
        // starts.
        val list = result?.data ?: return
        viewModel.items.value = list
        // This runs after items is set, so observers get the list before any download starts.
        viewModel.downloadVapFiles("GiftListCallback", list)
    }
}

/** A gift given to a user: the balance is read again and the listener gets (type, gift_id). */
open class GiftRequestCallback(private val viewModel: GiftViewModel, private val type: Int, private val gift_id: String) :
    HttpCallback<HttpBaseData<String>>(viewModel) {
    override fun onSucceed(result: HttpBaseData<String>?) {
        // Only a null result is ignored; any non-null result refreshes the wallet and notifies the
        // listener.
        result ?: return
        viewModel.requestMyWallet()
        // When no listener is set, only the wallet refresh happens.
        viewModel.mOnRequestSucceedListener?.result(type, gift_id)
    }
}

/** A gift given to a dynamic; answered like one given to a user. */
class GiftRequestDyCallback(viewModel: GiftViewModel, type: Int, gift_id: String) : GiftRequestCallback(viewModel, type, gift_id)
