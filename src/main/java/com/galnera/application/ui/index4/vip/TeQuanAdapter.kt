/*
 * Binds one privilege per row of item_te_quan, taking the icon, title and content from each
 * MineBean.
 */
package com.galnera.application.ui.index4.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.MineBean
import com.galnera.tken.R

/** VIP privileges: icon, name and what it gives. */
class TeQuanAdapter(data: MutableList<MineBean>) : BaseQuickAdapter<MineBean, BaseViewHolder>(R.layout.item_te_quan, data) {
    override fun convert(holder: BaseViewHolder, item: MineBean) {
        // Every bind sets all three views, so a recycled row shows none of its previous item's
        // values.
        holder.setImageResource(R.id.iv, item.imageResource)
            .setText(R.id.tv_name, item.title)
            .setText(R.id.tv_desc, item.content)
    }
}
