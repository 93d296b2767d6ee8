/*
 * Runs the list screen's post actions: like, unlike, follow, unfollow and delete, each as an
 * EasyHttp post with the ViewModel as owner. The like and follow callbacks do not reload anything.
 * Instead they change the passed DynamicListBean in place and post that same object on a
 * LiveDataBus channel, "refresh_dynamic_user_is_good" or "refresh_dynamic_user_is_follow".
 * Deletion instead notifies the inherited listener. The class is open, so other view models can
 * extend it.
 */
package com.galnera.application.ui.index1.dynamic

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index0.nearby.HelloViewModel
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.like.CancelDianZanApi
import com.galnera.application.ui.index1.dynamic.like.DianZanApi
import com.galnera.application.ui.index4.mydynamic.MyDynamicDelApi
import com.galnera.application.ui.index4.personalcenter.api.CancelFollowApi
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.mylibrary.net.model.HttpBaseData
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.kongzue.dialogx.dialogs.WaitDialog

import okhttp3.Call

open class DynamicViewModel : HelloViewModel() {

    /**
     * item may be null. The request still runs, the field updates are skipped, and null is posted
     * on the bus.
     */
    fun dianZan(id: Int, item: DynamicListBean?) {

        EasyHttp.post(this)
            .api(
                DianZanApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return

                    item?.isgood = 1

                    // A missing goodnum counts as 0, so null becomes 1 and 5 becomes 6.
                    item?.goodnum = (item?.goodnum?:0) + 1

                    // postValue hands delivery to the main thread, and posts made before it runs
                    // collapse into the last value.
                    LiveDataBus.get().with("refresh_dynamic_user_is_good")
                            .postValue(item)

                }
            })
    }


    fun cancelDianZan(id: Int, item: DynamicListBean?) {

        EasyHttp.post(this)
            .api(
                CancelDianZanApi()
                    .setParameters(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {

                    result ?: return


                    item?.isgood = 0

                    // For example, goodnum 3 becomes 2. A goodnum of 0 or null gives -1, which
                    // fails the check, so the count keeps its old value and never goes negative.
                    val goodnum = (item?.goodnum ?: 0) - 1

                    if (goodnum >= 0) {
                        item?.goodnum = goodnum
                    }


                    LiveDataBus.get().with("refresh_dynamic_user_is_good")
                        .postValue(item)

                }
            })
    }


    /**
     * A type of 1 follows and any other value unfollows. is_follow is set to 1 or 0 only after the
     * server confirms.
     */
    fun follow(type: Int, user_id: String, item: DynamicListBean?) {

        if (type == 1) {

            EasyHttp.post(this)
                    .api(FollowApi()
                        .setParameters(user_id)
                    )
                    .request(object : HttpCallback<HttpBaseData<String>>(this) {
                        override fun onSucceed(result: HttpBaseData<String>?) {

                            result ?: return

                            ToastUtils.showShort("关注成功")

                            item?.is_follow = 1

                            LiveDataBus.get().with("refresh_dynamic_user_is_follow")
                                    .postValue(item)
                        }
                    })
        }else{

            EasyHttp.post(this)
                    .api(CancelFollowApi()
                        .setParameters(user_id)
                    )
                    .request(object : HttpCallback<HttpBaseData<String>>(this) {
                        override fun onSucceed(result: HttpBaseData<String>?) {

                            result ?: return


                            ToastUtils.showShort("已取消关注")

                            item?.is_follow = 0

                            // Both branches post on the same channel, so observers must read
                            // is_follow to tell following from unfollowing.
                            LiveDataBus.get().with("refresh_dynamic_user_is_follow")
                                .postValue(item)

                        }
                    })

        }
    }

    /**
     * Shows a WaitDialog, deletes by string id, and passes the full result to the listener with
     * code 1.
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

                    // Closes the dialog shown at the start of del, including when onSucceed
                    // returns early on a null result.
                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        WaitDialog.dismiss()
                    }

                })
    }

}
