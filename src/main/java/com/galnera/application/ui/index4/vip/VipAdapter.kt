/*
 * Binds each VipBean to an item_vip card. The checked state lives on the bean itself, not in the
 * adapter, and decides which background the card gets.
 */
package com.galnera.application.ui.index4.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

/** VIP packages side by side; the checked one is outlined. */
class VipAdapter(data: MutableList<VipListApi.Bean.VipBean>) :
    BaseQuickAdapter<VipListApi.Bean.VipBean, BaseViewHolder>(R.layout.item_vip, data) {
    override fun convert(holder: BaseViewHolder, item: VipListApi.Bean.VipBean) {
        // The price is shown with a ￥ prefix, so a price of "68" appears as ￥68.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_price, "￥${item.price}")
            .setText(R.id.tv_desc, item.desc)
            .setBackgroundResource(R.id.ll_bg, if (item.isChecked) R.drawable.bg_r10_withdrawal_y else R.drawable.bg_r10_withdrawal_n)
    }
}
