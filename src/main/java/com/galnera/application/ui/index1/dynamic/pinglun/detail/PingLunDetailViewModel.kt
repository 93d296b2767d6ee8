/*
 * Issues two POST requests through EasyHttp and reports success through the inherited
 * mOnRequestSucceedListener. Both requests report code 1 with an empty message, so the listener
 * cannot tell a like from a posted reply. A null result is dropped silently with no callback.
 * dianZan sends DianZan2Api with the post and answer ids. addPingLun sends AddPingLunApi with
 * level fixed at 2.
 */
package com.galnera.application.ui.index1.dynamic.pinglun.detail

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.dynamic.like.DianZan2Api
import com.galnera.application.ui.index1.dynamic.pinglun.AddPingLunApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class PingLunDetailViewModel : BaseViewModel() {
    fun dianZan(dt_id: String, answer_id: String) {
        EasyHttp.post(this)
            .api(
                DianZan2Api()
                    .setDt_id(dt_id)
                    .setAnswer_id(answer_id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    if (result == null) {
                        return
                    }
                    // This is the same code 1 that addPingLun reports.
                    mOnRequestSucceedListener.result(1, "")
                }
            })
    }

    fun addPingLun(
        id: Int,
        content: String,
        to_user_id: String,
        floor: String,
        to_answer_id: Int = 0
    ) {
        EasyHttp.post(this)
            .api(
                AddPingLunApi()
                    .setId(id)
                    .setContent(content)
                    .setLevel(2)
                    .setTo_user_id(to_user_id)
                    .setFloor(floor)
                    .setTo_answer_id(to_answer_id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    if (result == null) {
                        return
                    }
                    mOnRequestSucceedListener.result(1, "")
                }
            })
    }

    /**
     * This only forwards to the superclass and adds no behavior.
     */
    override fun onStart(call: Call) {
        super.onStart(call)
    }
}
