/*
 * Binds each comment to a list row: the author's avatar, nickname, age and attribute, the comment
 * text, and the nickname and text of the post it was left on. The delete icon is always shown, and
 * the gender and vip icons follow the item's flags.
 */
package com.galnera.application.ui.index4.mypinglun

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class MyPingLunAdapter(data: MutableList<MyPingLunListApi.Bean>) :
    BaseQuickAdapter<MyPingLunListApi.Bean, BaseViewHolder>(
        R.layout.item_my_ping_lun, data
    ) {
    override fun convert(holder: BaseViewHolder, item: MyPingLunListApi.Bean) {

        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
        holder.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_desc, "${item.age}·${item.attribute ?: ""}")
            .setText(R.id.tv_content, "评论：${item.content}")
            .setText(R.id.tv_hui_fu_lzl, "${item.dtuser_nickname}的动态：${item.dt_content}")
            .setGone(R.id.iv_del, false)

        // Gender 1 gets ic_gender_1; any other value, including 0, gets ic_gender_0.
        holder.setImageResource(R.id.iv_gender,
            if (item.gender==1) R.mipmap.ic_gender_1 else R.mipmap.ic_gender_0)
        // The vip badge shows only when is_vip is exactly 1.
        if (item.is_vip==1)
            holder.setGone(R.id.iv_vip,false)
        else holder.setGone(R.id.iv_vip,true)

    }
}
