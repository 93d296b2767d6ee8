/*
 * Holds the viewed user's profile and black flag as LiveData and runs follow and unfollow requests
 * for the dialog. getOtherUserInfo loads the profile, reconciles its friend flag with EaseIM's
 * local record, pushes the friend and black flags into EaseIM and caches the nickname and avatar
 * in MMKV. After a follow change, updateLocalRelationState rewrites the held bean, syncs EaseIM
 * and broadcasts change events so other screens refresh.
 */
package com.galnera.application.ui.index4.personalcenter.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterApi
import com.galnera.application.ui.index4.personalcenter.api.CancelFollowApi
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.application.ui.index4.setting.blacklist.BlackListViewModel
import com.galnera.application.ui.main.UserBean
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.model.EaseEvent
import com.tencent.mmkv.MMKV
import okhttp3.Call

class DialogMoreActionViewModel : BlackListViewModel() {

    private val userBean by lazy { MutableLiveData<UserBean>() }

    private val blackStatus by lazy { MutableLiveData<Boolean>() }

    val userBean_2: LiveData<UserBean>
        get() = userBean
    val blackStatus_2: LiveData<Boolean>
        get() = blackStatus

    /**
     * Consults the local EaseIM friend record only when the server says the user is a fan but not
     * a friend. For example, is_friend 0, is_fans 1 and a local friend record give is_follow 1 and
     * is_friend 1. The same bean is changed in place and returned.
     */
    private fun alignFriendState(bean: UserBean?): UserBean? {
        if (bean == null) return null
        if (bean.is_friend != 1 && bean.is_fans == 1) {
            val isFriend = EaseIM.getInstance().isFriendWithUser(bean.id.orEmpty())
            if (isFriend) {
                bean.is_follow = 1
                bean.is_friend = 1
            }
        }
        return bean
    }

    private fun updateLocalRelationState(type: Int, userId: String) {
        val bean = userBean.value ?: return
        // Ignores results for any user other than the one currently loaded.
        if (bean.id != userId) return

        bean.is_follow = if (type == 1) 1 else 0
        // Friendship means a mutual follow: following (type 1) someone with is_fans 1 gives
        // is_friend 1, while unfollowing clears both flags.
        bean.is_friend = if (type == 1 && bean.is_fans == 1) 1 else 0
        EaseIM.getInstance().setIsFriendWithUser(userId, bean.is_friend == 1)
        // Reassigning the same changed bean still notifies observers, which relabels the follow
        // button.
        userBean.value = bean
        notifyRelationChanged(userId)
    }

    private fun notifyRelationChanged(userId: String) {
        // Refreshes the contact list, then posts a CONTACT event carrying the user id on
        // "contact_update" and a MESSAGE event on "message_change".
        DemoHelper.getInstance().updateContactList()
        val event = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT)
        event.message = userId
        LiveDataBus.get().with("contact_update").postValue(event)
        LiveDataBus.get().with("message_change").postValue(
            EaseEvent("message_change", EaseEvent.TYPE.MESSAGE)
        )
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }


    fun getOtherUserInfo(uid: String) {
        EasyHttp.post(this).api(PersonalCenterApi().setParameters(uid))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    // A null response leaves the current LiveData untouched.
                    result ?: return
                    userBean.value = alignFriendState(result.data)
                    // Must come after the userBean assignment, because the black flag is read from
                    // the bean just stored.
                    requestBlackStatus(uid)
                    EaseIM.getInstance()
                        .setIsFriendWithUser(userBean.value?.id.orEmpty(), userBean.value?.is_friend == 1)
                    EaseIM.getInstance().setBlackThisUser(userBean.value?.id.orEmpty(), userBean.value?.is_black == 1)

                    // 记录该用户昵称和头像信息
                    val avatar_url = "em_chat_pre" + userBean.value?.id
                    // The stored value is the nickname and avatar joined by a comma. A null
                    // nickname is replaced by a prefix plus the id, and a null avatar by an empty
                    // string.
                    val avatar_info =
                        (userBean.value?.nickname ?: ("TKEN用户" + userBean.value?.id)) + "," + (userBean.value?.avatar
                            ?: "")
                    MMKV.mmkvWithID("EMChat").encode(avatar_url, avatar_info)
                }
            })
    }

    /**
     * 关注
     */
    fun follow(type: Int, user_id: String) {

        // Type 1 calls FollowApi and any other value calls CancelFollowApi. Both update local
        // state, show a toast and report 1 with the response to the listener.
        if (type == 1) {
            EasyHttp.post(this).api(FollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        updateLocalRelationState(type, user_id)
                        ToastUtils.showShort("已关注")
                        mOnRequestSucceedListener?.result(
                            1, result
                        )
                    }
                })
        } else {
            EasyHttp.post(this).api(CancelFollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        updateLocalRelationState(type, user_id)
                        ToastUtils.showShort("已取消关注")
                        mOnRequestSucceedListener?.result(
                            1, result
                        )
                    }
                })
        }
    }

    fun requestBlackStatus(uid: String) {
        // Taken from the bean already loaded rather than fetched; false when no bean is loaded or
        // is_black is not 1.
        blackStatus.value = userBean.value?.is_black == 1
    }

}
