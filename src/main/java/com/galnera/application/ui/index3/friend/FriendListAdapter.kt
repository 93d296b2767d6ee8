/*
 * Binds each FriendListBean into an item_friend_list row showing the avatar, nickname, age and
 * attribute, username, VIP badge and gender icon. The row also has a follow button and a cancel
 * button whose visibility follows is_follow. The type passed at construction only relabels one of
 * those buttons.
 */
package com.galnera.application.ui.index3.friend

import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.MyApplication
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class FriendListAdapter(data: MutableList<FriendListBean>, var type: Int) :
    BaseQuickAdapter<FriendListBean, BaseViewHolder>(R.layout.item_friend_list, data) {
    override fun convert(holder: BaseViewHolder, item: FriendListBean) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item?.getAvatar())

        holder.setText(R.id.tv_nickname, item?.getNickname())
            .setText(R.id.tv_desc, "${item?.getAge() ?: "18"}·${item?.getAttribute() ?: "BOTH"}")
            .setText(R.id.tv_id, "TK号 " + (item?.getUsername() ?: ""))
            .setGone(R.id.iv_vip, item?.getIs_vip() != 1)
            .setGone(R.id.btn_guan_zhu, item?.getIs_follow() == 1)
            .setGone(R.id.btn_cancel, item?.getIs_follow() != 1)

        // This runs after the is_follow setGone calls so it overrides them: when the row's id,
        // converted to a string, equals the current user's id, both buttons are hidden.
        if (StringUtils.equals(MyApplication.getInstance().getUser_2().getId(), (item?.getId()).toString())) {
            holder.setGone(R.id.btn_guan_zhu, true)
                .setGone(R.id.btn_cancel, true)
        }

        if ((item?.getGender() ?: 1) == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }

        when (type) {
            0 -> holder.setText(R.id.btn_cancel, "发消息")
            2 -> holder.setText(R.id.btn_guan_zhu, "回关")
        }

    }
}
