/*
 * Binds report-type beans into grid cells that show the name. A checked bean gets a blue
 * background with white text, and any other bean gets grey styling.
 */
package com.galnera.application.ui.index4.report

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class ReportAdapter(data: MutableList<ReportTypeApi.Bean>) : BaseQuickAdapter<ReportTypeApi.Bean, BaseViewHolder>(R.layout.item_report, data) {

    override fun convert(holder: BaseViewHolder, item: ReportTypeApi.Bean) {
        holder.setText(R.id.tv, item.name)
        // Comparing with true makes a null flag count as unchecked, so new beans are drawn
        // unselected.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_blue)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.white))
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r5_f2f2f2)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_text9))
        }
    }

}
