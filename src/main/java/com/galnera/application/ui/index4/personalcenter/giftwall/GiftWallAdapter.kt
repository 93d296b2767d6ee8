/*
 * Binds gift-wall entries to a grid item layout. Each item loads its image into the icon view and
 * shows its name, or an empty string when the name is null. It also shows its count with an "x" in
 * front, so a number of 5 reads "x5".
 */
package com.galnera.application.ui.index4.personalcenter.giftwall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class GiftWallAdapter( data: MutableList<GiftWallListApi.Bean>) :BaseQuickAdapter<GiftWallListApi.Bean,BaseViewHolder>(R.layout.item_gift_wall,data)  {
    override fun convert(holder: BaseViewHolder, item: GiftWallListApi.Bean) {
        ImageLoader.loadImage(context,holder.getView<ImageView>(R.id.iv),item.image)
        holder.setText(R.id.tv_name, item.name ?: "")
            .setText(R.id.tv_number,"x"+item.number)
    }
}
