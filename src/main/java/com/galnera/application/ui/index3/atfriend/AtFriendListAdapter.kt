/*
 * Draws one selectable user row for the at-friend picker: avatar via ImageLoader, nickname, a
 * gender icon and a check icon that mirrors the item's checked flag, which the activity toggles on
 * tap. Items may be null; a missing gender falls back to 1 and a missing or false checked flag
 * shows the off icon.
 */
package com.galnera.application.ui.index3.atfriend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index3.friend.FriendListBean
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class AtFriendListAdapter(data: MutableList<FriendListBean?>) :
    BaseQuickAdapter<FriendListBean?, BaseViewHolder>(
        R.layout.item_at_user,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: FriendListBean?) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item?.avatar)
        holder.setText(R.id.tv_nickname, item?.nickname)
        if ((item?.gender ?: 1) == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }
        if (item?.checked == true) {
            holder.setImageResource(R.id.iv_checked, R.mipmap.ic_check_on)
        } else {
            holder.setImageResource(R.id.iv_checked, R.mipmap.ic_check_off)
        }
    }
}
