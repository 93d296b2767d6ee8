/*
 * Binds the same entry type into the smaller item_view_me_child layout. Only the avatar is shown,
 * through ImageLoader.loadHead; the nickname, bio and time are not used.
 */
package com.galnera.application.ui.index3.viewme

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class ViewMeChildAdapter(data: MutableList<ViewMeApi.Bean.ListBean>) :
    BaseQuickAdapter<ViewMeApi.Bean.ListBean, BaseViewHolder>(R.layout.item_view_me_child, data) {

    override fun convert(holder: BaseViewHolder, item: ViewMeApi.Bean.ListBean) {
        ImageLoader.loadHead(context, holder.getView(R.id.riv), item.avatar)
    }
}
