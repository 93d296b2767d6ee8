/*
 * Binds each bean into an item_shop cell showing its image, name, price and duration, and outlines
 * the cell whose checked flag is true, so the fragment's selection is visible.
 */
package com.galnera.application.ui.index4.shop.avatar

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class ShopAdapter(data: MutableList<ShopListApi.Bean>) :
    BaseQuickAdapter<ShopListApi.Bean, BaseViewHolder>(R.layout.item_shop, data) {
    override fun convert(holder: BaseViewHolder, item: ShopListApi.Bean) {
        ImageLoader.loadImageDress(context, holder.getView<ImageView>(R.id.iv),item.base_image)
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_price, item.price.toString())
        // A null or empty days value shows the permanent label; otherwise the day suffix is
        // appended, so "30" shows as "30天".
        if(item.days.isNullOrEmpty()){
            holder.setText(R.id.tv_day, "永久")
        }else {
            holder.setText(R.id.tv_day, item.days+"天")
        }
        // Compared with true because checked is nullable. Resource 0 clears the outline so a
        // recycled cell does not keep an old highlight.
        if(item.checked == true){
            holder.setBackgroundResource(R.id.cl,R.drawable.bg_r5_5fadec_stroke)
        }else{
            holder.setBackgroundResource(R.id.cl,0)
        }
    }
}
