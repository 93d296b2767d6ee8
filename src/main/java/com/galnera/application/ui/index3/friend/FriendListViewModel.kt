/*
 * Sends follow or unfollow requests for a user id, and on a non-null response it shows a short
 * toast and reports result code 1 to the registered success listener. FriendListFragment reloads
 * its list from page 1 when it receives that code, so the shown follow state refreshes after
 * either action.
 */
package com.galnera.application.ui.index3.friend

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.CancelFollowApi
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class FriendListViewModel : BaseViewModel() {
    fun follow(type: Int, user_id: String) {
        // Only 1 follows; any other value takes the unfollow branch.
        if (type == 1) {
            EasyHttp.post(this)
                .api(FollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        // A null response skips both the toast and the listener, so the list is
                        // not reloaded.
                        if (result == null) {
                            return
                        }
                        ToastUtils.showShort("关注成功")
                        mOnRequestSucceedListener?.result(1, result)
                    }

                })
        } else {
            EasyHttp.post(this)
                .api(CancelFollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        if (result == null) {
                            return
                        }
                        ToastUtils.showShort("已取消关注")
                        mOnRequestSucceedListener?.result(1, result)
                    }

                })
        }
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }
}
