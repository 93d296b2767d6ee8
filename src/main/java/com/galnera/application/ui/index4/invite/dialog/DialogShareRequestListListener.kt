/*
 * Turns the poster answer into the banner value. A null result or null data posts an empty string,
 * so observers never receive null.
 */
package com.galnera.application.ui.index4.invite.dialog

import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.listener.HttpCallback

/** Puts the poster address into the dialog's banner. */
class DialogShareRequestListListener(private val viewModel: DialogShareViewModel) :
    HttpCallback<HttpBaseData<String>>(viewModel) {
    override fun onSucceed(result: HttpBaseData<String>?) {
        viewModel.banner.value = result?.data ?: ""
    }
}
