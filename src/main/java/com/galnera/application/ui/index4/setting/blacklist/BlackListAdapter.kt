/*
 * Binds each blocked-user entry to its row in the list, showing its avatar, display name, account
 * line, VIP and real-name badges, and gender icon.
 */
package com.galnera.application.ui.index4.setting.blacklist

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class BlackListAdapter(data: MutableList<BlackListApi.Bean>)
    : BaseQuickAdapter<BlackListApi.Bean, BaseViewHolder>(R.layout.item_black_list, data) {
    override fun convert(holder: BaseViewHolder, item: BlackListApi.Bean) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
        // An empty nickname shows a placeholder in the name field, while the description line
        // still receives the raw, possibly empty, nickname.
        val name1 = if (item.nickname.isEmpty()) "无名" else item.nickname
        holder.setText(R.id.tv_nickname, name1)
                .setText(R.id.tv_desc, item.nickname)
                .setText(R.id.tv_id, "TK号 " + item.username)
        // A badge stays visible only when its flag equals exactly 1, and any other value hides it.
        holder.setGone(R.id.iv_vip, item.is_vip != 1)
                .setGone(R.id.iv_real_name, item.idcard_status != 1)
        // Gender 1 gets its own icon, and every other value, 0 included, falls to the second icon.
        if (item.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }
    }
}
