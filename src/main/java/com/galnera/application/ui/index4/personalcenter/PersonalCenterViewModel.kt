/*
 * Holds the profile of a user for a personal centre screen and keeps follow and friend flags in
 * step with the IM layer. Profiles are loaded by a POST request; on success the bean goes into
 * userBean, a nickname/avatar entry goes into MMKV, and, for other users, friend and block flags
 * go to EaseIM. follow sends a follow or unfollow request and then edits the loaded bean in place,
 * reassigns it so observers fire, and broadcasts contact and message change events. Results also
 * reach mOnRequestSucceedListener, with code 2 for profile loads and 1 for follow actions.
 */
package com.galnera.application.ui.index4.personalcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index0.nearby.HelloViewModel
import com.galnera.application.ui.index4.personalcenter.api.CancelFollowApi
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.delegates.CardUserInfoBean
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.model.EaseEvent
import com.tencent.mmkv.MMKV

import okhttp3.Call

class PersonalCenterViewModel : HelloViewModel() {
    /**
     * Writable holder used inside the module; userBean_2 exposes the same data read-only.
     */
    internal val userBean: MutableLiveData<UserBean> by lazy { MutableLiveData<UserBean>() }

    val userBean_2: LiveData<UserBean>
        get() = userBean

    /**
     * 对方是你的粉丝且在IM中已是好友时，将关系收敛为已关注/好友。
     */
    internal fun alignFriendState(bean: UserBean?): UserBean? {
        if (bean == null) return null
        // A fan who is already an IM friend is raised to followed and friend, e.g. is_friend 0,
        // is_fans 1 and an IM friend gives is_follow 1 and is_friend 1; a null id is checked as an
        // empty string.
        if (bean.is_friend != 1 && bean.is_fans == 1 && EaseIM.getInstance().isFriendWithUser(bean.id.orEmpty())) {
            bean.is_follow = 1
            bean.is_friend = 1
        }
        return bean
    }

    /**
     * 关注/取关后立即更新当前页面模型，并通知关系变化。
     */
    internal fun updateLocalRelationState(type: Int, userId: String) {
        val current = userBean.value ?: return
        // Does nothing when no profile is loaded or the loaded one is another user, so a late
        // callback cannot change the wrong profile.
        if (current.id != userId) return
        current.is_follow = if (type == 1) 1 else 0
        // Friendship needs a follow plus the other side being a fan: type 1 with is_fans 1 gives
        // 1, while any unfollow clears it.
        current.is_friend = if (type == 1 && current.is_fans == 1) 1 else 0
        EaseIM.getInstance().setIsFriendWithUser(userId, current.is_friend == 1)
        // The bean was changed in place, so it is set again to make observers see the change.
        userBean.value = current
        notifyRelationChanged(userId)
    }

    /**
     * 关系状态切换后，通知联系人与会话列表刷新。
     */
    private fun notifyRelationChanged(userId: String) {
        // Refreshes the contact list, then posts a contact update carrying the user id and a
        // message change event.
        DemoHelper.getInstance().updateContactList()
        LiveDataBus.get().with("contact_update")
            .postValue(EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT).apply {
                message = userId
            })
        LiveDataBus.get().with("message_change")
            .postValue(EaseEvent("message_change", EaseEvent.TYPE.MESSAGE))
    }

    /**
     * Sets both flags to 1 whatever is_fans holds, with the same loaded-user guard as
     * updateLocalRelationState.
     */
    fun forceFriendWithUser(userId: String) {
        val current = userBean.value ?: return
        if (current.id != userId) return
        current.is_follow = 1
        current.is_friend = 1
        EaseIM.getInstance().setIsFriendWithUser(userId, true)
        userBean.value = current
        notifyRelationChanged(userId)
    }

    fun getMyUserInfo() {
        EasyHttp.post(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    // A null result is ignored without touching userBean.
                    result ?: return
                    userBean.value = result.data
                    // 存一份到MMKV里
                    MMKV.mmkvWithID("EMChat").encode(
                        "em_chat_pre${userBean.value?.id}",
                        "${userBean.value?.nickname ?: "TKEN用户${userBean.value?.id}"}," + (userBean.value?.avatar?.plus("") ?: "")
                    )
                }
            })
    }

    fun getOtherUserInfo(uid: String, from: String = "") {
        // "chat" selects PersonalCenterApi; any other value, including the default empty string,
        // selects PersonalCenterApi3.
        val api: IRequestApi = if (from == "chat") {
            PersonalCenterApi().setParameters(uid)
        } else {
            PersonalCenterApi3().setParameters(uid)
        }
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    result ?: return
                    // alignFriendState runs first, so the cached entry and the EaseIM flags below
                    // use the adjusted friend state.
                    userBean.value = alignFriendState(result.data)
                    // 存一份到MMKV里
                    MMKV.mmkvWithID("EMChat").encode(
                        "em_chat_pre${userBean.value?.id}",
                        "${userBean.value?.nickname ?: "TKEN用户${userBean.value?.id}"}," + (userBean.value?.avatar
                            ?: "")
                    )

                    // Friend and block flags go to EaseIM under the user id, or under an empty id
                    // when none is present.
                    EaseIM.getInstance().setIsFriendWithUser(
                        userBean.value?.id ?: "",
                        userBean.value?.is_friend == 1
                    )

                    EaseIM.getInstance().setBlackThisUser(
                        userBean.value?.id ?: "",
                        userBean.value?.is_black == 1
                    )

                    if (from == "chat") {
                        var desc = ""
                        // Parts are joined with " · " and missing ones skipped, e.g. age 25, empty
                        // attribute and height "170" give "25岁 · 170".
                        if ((userBean.value?.age ?: 0) > 0) desc += "${userBean.value?.age}岁"
                        if (!userBean.value?.attribute.isNullOrEmpty()) {
                            desc += (if (desc.isEmpty()) "" else " · ") + userBean.value?.attribute
                        }
                        if (!userBean.value?.height.isNullOrEmpty()) {
                            desc += (if (desc.isEmpty()) "" else " · ") + userBean.value?.height
                        }
                        if (!userBean.value?.weight.isNullOrEmpty()) {
                            desc += (if (desc.isEmpty()) "" else " · ") + userBean.value?.weight
                        }
                        if (!userBean.value?.cityname.isNullOrEmpty()) {
                            desc += (if (desc.isEmpty()) "" else " · ") + userBean.value?.cityname
                        }

                        val cardUserInfoBean = CardUserInfoBean()
                        cardUserInfoBean.user_id = userBean.value?.id
                        cardUserInfoBean.avatar = userBean.value?.avatar
                        cardUserInfoBean.bio = userBean.value?.bio
                        cardUserInfoBean.desc = desc
                        // Missing values fall back to gender 1, is_follow 0 and is_vip 0.
                        cardUserInfoBean.gender = userBean.value?.gender ?: 1
                        cardUserInfoBean.nickname = userBean.value?.nickname
                        cardUserInfoBean.is_follow = userBean.value?.is_follow ?: 0
                        cardUserInfoBean.is_vip = userBean.value?.wallet?.is_vip ?: 0

                        // The card is posted on the bus only for the chat path.
                        LiveDataBus.get()
                            .with(
                                "add_user_info_card_to_chat",
                                CardUserInfoBean::class.java,
                            )
                            .postValue(cardUserInfoBean)
                    }


                    // Code 2 carries the loaded bean; on failure it carries null.
                    mOnRequestSucceedListener?.result(2, userBean.value)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    mOnRequestSucceedListener?.result(2, null)
                }
            })
    }


    // 关注/取消关注
    fun follow(type: Int, user_id: String) {
        // Type 1 follows; any other value unfollows.
        if (type == 1) {
            EasyHttp.post(this)
                .api(FollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        updateLocalRelationState(type, user_id)
                        ToastUtils.showShort("关注成功")
                        mOnRequestSucceedListener?.result(1, result)
                    }

                    override fun onFail(e: Exception) {
                        super.onFail(e)
                        // A failed follow reports an empty string; the unfollow branch does not
                        // call the listener on failure.
                        mOnRequestSucceedListener?.result(1, "")
                    }
                })
        } else {
            EasyHttp.post(this)
                .api(CancelFollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>) {
                        updateLocalRelationState(type, user_id)
                        ToastUtils.showShort("已取消关注")
                        mOnRequestSucceedListener?.result(1, result)
                    }
                })
        }
    }

    /**
     * Only passes the request start on to the parent.
     */
    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
