/*
 * Binds each invited-user entry to an item_invite row. The avatar is loaded through
 * ImageLoader.loadHead, the username follows a fixed label, and the creation timestamp is
 * formatted by MyTimeUtils.
 */
package com.galnera.application.ui.index4.invite

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

class InviteAdapter(data: MutableList<InviteApi.Bean.UserListBean>,var type:Int) :
    BaseQuickAdapter<InviteApi.Bean.UserListBean, BaseViewHolder>(R.layout.item_invite, data) {
    override fun convert(holder: BaseViewHolder, item: InviteApi.Bean.UserListBean) {
        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)
        holder.setText(R.id.tv_nickname,"TK号："+item.username)
        // A missing createtime is formatted as "0".
        holder.setText(R.id.tv_content, MyTimeUtils().timestamp2String(item.createtime ?: "0"))
    }
}
