/*
 * Binds bag items into the item_shop layout. It hides the price, shows a quantity whose separator
 * depends on type, and outlines the row when checked.
 */
package com.galnera.application.ui.index4.shop.bag

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.shop.avatar.ShopBagApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

/**
 * type is read on every bind; type 2 renders a number of 3 as "数量*3", and any other type renders
 * it as "数量：3".
 */
class BagAdapter2(data: MutableList<ShopBagApi.Bean>, var type: Int) :
    BaseQuickAdapter<ShopBagApi.Bean, BaseViewHolder>(R.layout.item_shop, data) {

    override fun convert(holder: BaseViewHolder, item: ShopBagApi.Bean) {
        ImageLoader.loadImageDress(context, holder.getView<ImageView>(R.id.iv), item.base_image)
        holder.setText(R.id.tv_name, item.name)
          .setGone(R.id.tv_price, true)
          .setGone(R.id.tv_number, false)
        if (type == 2){
            holder.setText(R.id.tv_day, "永久").setText(R.id.tv_number, "数量*" + item.number)
        }else{
            holder.setText(R.id.tv_day, "永久").setText(R.id.tv_number, "数量：" + item.number)
        }

        if (item.checked == true) {
            holder.setBackgroundResource(R.id.cl, R.drawable.bg_r5_5fadec_stroke)
        } else {
            // Resource 0 removes the background, clearing an outline a recycled row may still show
            // from a checked item.
            holder.setBackgroundResource(R.id.cl, 0)
        }
    }

}
