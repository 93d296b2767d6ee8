/*
 * Binds each viewer entry into an item_view_me row. The avatar goes through ImageLoader.loadHead
 * into the riv view, and nickname, bio and createtime_text fill three text views.
 */
package com.galnera.application.ui.index3.viewme

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class ViewMeAdapter(data: MutableList<ViewMeApi.Bean.ListBean>) :
    BaseQuickAdapter<ViewMeApi.Bean.ListBean, BaseViewHolder>(R.layout.item_view_me, data) {

    override fun convert(holder: BaseViewHolder, item: ViewMeApi.Bean.ListBean) {
        ImageLoader.loadHead(context, holder.getView(R.id.riv), item.avatar)
        // Each setText call returns the holder, so the three calls chain.
        holder
            .setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_desc, item.bio)
            .setText(R.id.tv_time, item.createtime_text)
    }
}
