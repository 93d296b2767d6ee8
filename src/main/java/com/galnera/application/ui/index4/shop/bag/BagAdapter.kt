/*
 * Binds each ShopBagApi.Bean to an item_my_bag row: image, name, formatted end time, a selection
 * border, and a wear label whose look depends on whether the item is in use. Rows are recycled, so
 * each branch sets its views explicitly.
 */
package com.galnera.application.ui.index4.shop.bag

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.shop.avatar.ShopBagApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

//我的背包
class BagAdapter(data: MutableList<ShopBagApi.Bean>) :
    BaseQuickAdapter<ShopBagApi.Bean, BaseViewHolder>(R.layout.item_my_bag, data) {

    override fun convert(holder: BaseViewHolder, item: ShopBagApi.Bean) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.riv), item.base_image)
        // A null end_time falls back to "0" before timestamp2String formats it with mode 0.
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_day, MyTimeUtils().timestamp2String(item.end_time ?: "0", 0))

        //使用状态
        if (item.checked == true) {
            // Only checked == true draws the main stroke; false or null gets the plain background
            // and also resets tv_is_using, so a recycled row keeps no old state.
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_trans_stroke_main) //选中
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_transparent_e0)
                ?.setBackgroundResource(R.id.tv_is_using, R.drawable.bg_r99_label)
                ?.setTextColorRes(R.id.tv_is_using, R.color.color_text9)
                ?.setText(R.id.tv_is_using, "佩戴")
        }

        // tv_is_using ends up decided by is_using alone: 1 shows the gradient in-use label, and
        // any other value or null shows the plain wear button.
        if (item.is_using == 1) {
            //使用中
            holder.setBackgroundResource(R.id.tv_is_using, R.drawable.bg_r99_gradient_main)
                ?.setTextColorRes(R.id.tv_is_using, R.color.white)
                ?.setText(R.id.tv_is_using, "佩戴中")
        } else {
            //有佩戴按钮
            holder.setBackgroundResource(R.id.tv_is_using, R.drawable.bg_r99_label)
                ?.setTextColorRes(R.id.tv_is_using, R.color.color_text9)
                ?.setText(R.id.tv_is_using, "佩戴")
        }
    }

}
