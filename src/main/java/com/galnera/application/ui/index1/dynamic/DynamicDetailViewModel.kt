/*
 * Wraps the detail screen's network calls in a ViewModel built on HelloViewModel, and each call is
 * posted through EasyHttp with the ViewModel as its owner and callback host. requestData puts the
 * fetched bean into a private MutableLiveData, which the screen reads through the read-only data
 * property. The like, unlike, follow, unfollow, comment and delete calls never write that bean. On
 * success they only notify the inherited listener, so data changes only when requestData runs
 * again. A null result ends each callback without any notification.
 */
package com.galnera.application.ui.index1.dynamic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index0.nearby.HelloViewModel
import com.galnera.application.ui.index1.dynamic.like.CancelDianZanApi
import com.galnera.application.ui.index1.dynamic.like.DianZan2Api
import com.galnera.application.ui.index1.dynamic.like.DianZanApi
import com.galnera.application.ui.index1.dynamic.pinglun.AddPingLunApi
import com.galnera.application.ui.index4.mydynamic.MyDynamicDelApi
import com.galnera.application.ui.index4.personalcenter.api.CancelFollowApi
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.mylibrary.net.model.HttpBaseData
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog

import okhttp3.Call

/**
 * Detail-screen ViewModel. requestData fills data; every action reports success to
 * mOnRequestSucceedListener with code 1, so the code alone does not tell which request finished.
 */
class DynamicDetailViewModel : HelloViewModel() {


    /**
     * Lazy, so the LiveData is created on first access from either data or requestData's callback.
     * Being internal, code in the same module can set it directly.
     */
    internal val bean: MutableLiveData<DynamicDetailApi.Bean> by lazy {

        MutableLiveData<DynamicDetailApi.Bean>()
    }


    /**
     * Returns the same lazy instance typed as LiveData, so observers through this property cannot
     * set values.
     */
    val data: LiveData<DynamicDetailApi.Bean>
        get() = bean


    fun requestData(id: Int) {

        EasyHttp.post(this)
            .api(
                DynamicDetailApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<DynamicDetailApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<DynamicDetailApi.Bean>?) {

                    // A null result stops here and leaves the previous value in data unchanged.
                    result ?: return

                    // result.data may itself be null, and observers then receive null. Since this
                    // uses setValue rather than postValue, the callback has to run on the main
                    // thread.
                    bean.value = result.data
                }
            })
    }

    /**
     * Likes a post by integer id. The response body is ignored and the listener gets code 1 with
     * an empty string.
     */
    fun dianZan(id: Int) {

        EasyHttp.post(this)
            .api(
                DianZanApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return

                    mOnRequestSucceedListener.result(1,"")
                }
            })
    }


    /**
     * Overload that likes using string dt_id and answer_id through DianZan2Api. It reports success
     * exactly like the id-based overload.
     */
    fun dianZan(dt_id: String, answer_id: String) {

        EasyHttp.post(this)
            .api(
                DianZan2Api()
                    .setDt_id(dt_id)
                    .setAnswer_id(answer_id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return

                    mOnRequestSucceedListener.result(1, "")

                }
            })

    }


    /**
     * Removes a like by id and, like dianZan, sends an empty string instead of the response.
     */
    fun cancelDianZan(id: Int) {

        EasyHttp.post(this)
            .api(
                CancelDianZanApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return

                    mOnRequestSucceedListener.result(1,"")
                }
            })
    }



    /**
     * A type of 1 sends FollowApi, and any other value (0, 2, negative) sends CancelFollowApi for
     * the same user_id. Each branch shows a toast, then passes the whole HttpBaseData result as
     * the listener payload rather than the empty string the like calls send.
     */
    fun follow(type: Int, user_id: String) {

        if (type == 1) {

            EasyHttp.post(this)
                .api(
                    FollowApi()
                        .setParameters(user_id)
                )
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {

                        result ?: return

                        ToastUtils.showShort("关注成功")

                        mOnRequestSucceedListener?.result(1,result)
                    }
                })
        } else {

            EasyHttp.post(this)
                .api(
                    CancelFollowApi()
                        .setParameters(user_id)
                )
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {

                        result ?: return

                        ToastUtils.showShort("已取消关注")

                        mOnRequestSucceedListener?.result(1,result)

                    }
                })

        }
    }

    /**
     * Posts comment text for the given id. On success it reports code 1 with an empty string, and
     * the comment is not added to data.
     */
    fun addPingLun(id: Int, content: String) {

        EasyHttp.post(this)
            .api(
                AddPingLunApi()
                    .setId(id)
                    .setContent(content)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return

                    mOnRequestSucceedListener.result(1,"")
                }
            })
    }

    /**
     * Shows a WaitDialog with an empty message before sending, then passes the full result to the
     * listener on success.
     */
    fun del(id: String) {

        WaitDialog.show("")

        EasyHttp.post(this)
            .api(
                MyDynamicDelApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {


                    result ?: return


                    mOnRequestSucceedListener?.result(1,result)
                }

            })
    }


    override fun onStart(call: Call) {
        super.onStart(call)

    }


    fun delComment(id: String) {


    }


}
