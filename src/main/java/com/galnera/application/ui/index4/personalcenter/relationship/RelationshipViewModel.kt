/*
 * Sends apply and cancel relationship requests through EasyHttp, tied to this view model. Each
 * success is passed to mOnRequestSucceedListener with code 1 and the raw result.
 */
package com.galnera.application.ui.index4.personalcenter.relationship

import android.content.Intent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.topActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.shop.ShopActivity
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.exception.ResultException
import com.galnera.mylibrary.net.model.HttpBaseData

class RelationshipViewModel : BaseViewModel() {
    fun apply(api: ApplyRelationshipApi) {
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                // Only apply toasts the server's message on success. The listener is notified
                // afterwards.
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    ToastUtils.showShort(result?.message)
                    mOnRequestSucceedListener?.result(1, result)
                }

                override fun onFail(e: Exception) {
                    // The callback's base failure handling runs first. The shop redirect below is
                    // extra behaviour on top of it.
                    super.onFail(e)
                    // Only server-result failures whose message contains this exact text lead to
                    // the shop. Network errors and null messages stop after the base handling.
                    if (e is ResultException) {
                        val message = e.message
                        if (message != null) {
                            // Not enough items: send the user to the shop
                            if (message.contains("数量不足")) {
                                // Starts the shop from the current top activity, since the view
                                // model holds no context of its own. The extras bundle is empty.
                                topActivity.startActivity(Intent(topActivity, ShopActivity::class.java).putExtras(bundleOf()))
                            }
                        }
                    }
                }
            })
    }

    fun cancel(api: CancelRelationshipApi) {
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                // Cancel overrides only onSucceed, so its failures get just the default
                // HttpCallback handling.
                override fun onSucceed(result: HttpBaseData<String?>?) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }
}
