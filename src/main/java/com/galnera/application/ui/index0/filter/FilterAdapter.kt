/*
 * Binds each FilterBean row to its name and picks one of two background and text colour pairs from
 * its checked flag. The adapter keeps no selection of its own, so callers must update the flags
 * and rebind the rows.
 */
package com.galnera.application.ui.index0.filter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class FilterAdapter(data: MutableList<FilterBean>): BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.item_filter, data) {

    override fun convert(holder: BaseViewHolder, item: FilterBean) {
        holder.setText(R.id.tv, item.name)

        // Anything other than true, including null if the field allows it, takes the unselected
        // style.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r99_blue)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.white))
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r99_f6f6f6)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_text3))
        }
    }
}
