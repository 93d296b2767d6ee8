/*
 * Binds each gift to an item_gift row. Both image views load the same picture, and the name and
 * price are filled in. The checked flag picks the highlighted or plain background. An is_vip value
 * of 1 shows the VIP-only badge and the gray image layer, and any other value hides them.
 */
package com.galnera.application.ui.index4.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class GiftAdapter(data: MutableList<GiftBean>) :
    BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift, data) {
    override fun convert(holder: BaseViewHolder, item: GiftBean) {
        ImageLoader.loadImage(context, holder.getView(R.id.iv), item.image)
        ImageLoader.loadImage(context, holder.getView(R.id.iv_gray), item.image)
        holder.setText(R.id.tv_name, item.name)
            ?.setText(R.id.tv_price, item.price.toString())

        // Only true highlights the row; false and null both give the plain background.
        if (item.checked == true) {
            holder.setBackgroundResource(
                R.id.cl,
                R.drawable.bg_r5_gift_bg_y
            )
        } else {
            holder.setBackgroundResource(
                R.id.cl,
                R.drawable.bg_r5_gift_bg_n
            )
        }

        if (item.is_vip == 1) {
            holder.setGone(R.id.iv_vip_only, false)
            holder.setGone(R.id.iv_gray, false)
        } else {
            holder.setGone(R.id.iv_vip_only, true)
            holder.setGone(R.id.iv_gray, true)
        }
    }
}
