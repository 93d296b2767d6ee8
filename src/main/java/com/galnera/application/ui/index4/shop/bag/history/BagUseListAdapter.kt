/*
 * Binds one bagUseListBean to a row of item_bag_use_list. It writes the formatted usage and audit
 * times, a title, the user name and the audit remark. Each status value decides which status label
 * and audit fields are visible.
 */
package com.galnera.application.ui.index4.shop.bag.history

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

/**
 * 使用历史-列表
 */
class BagUseListAdapter(data: MutableList<bagUseListBean>) :
    BaseQuickAdapter<bagUseListBean, BaseViewHolder>(R.layout.item_bag_use_list, data) {
    /**
     * Runs for every bound row, and rows are reused, so every text and every visibility is set
     * again on each call.
     */
    override fun convert(holder: BaseViewHolder, item: bagUseListBean) {
        // A null updatetime is passed to timestamp2String as "0", and audittime below is handled
        // the same way.
        holder.setText(
            R.id.tv_time,
            "使用时间：" +
                    MyTimeUtils().timestamp2String(item.updatetime ?: "0")
        )
        holder.setText(
            R.id.tv_ok_time,
            "核销时间：" +
                    MyTimeUtils().timestamp2String(item.audittime ?: "0")
        )
        // type_text and name are joined with no separator: "A" and "B" give "AB", and a null part
        // adds nothing.
        holder.setText(
            R.id.tv_title,
            "" + (item.type_text ?: "") + (item.name ?: "")
        )
        holder.setText(
            R.id.tv_user,
            "用户名：" + (item.plat_name ?: "")
        )
        holder.setText(
            R.id.tv_remark,
            "备注：" + (item.auditremark ?: "")
        )
        // Status 0 shows only tv_status1. Status 1 shows tv_status2 with the remark and audit
        // time. Any other value hides all four views. Every branch sets all four, so a reused row
        // never keeps another status's layout.
        when (item.status) {
            0 -> {
                holder.setGone(R.id.tv_status1, false)
                holder.setGone(R.id.tv_status2, true)
                holder.setGone(R.id.tv_remark, true)
                holder.setGone(R.id.tv_ok_time, true)
            }
            1 -> {
                holder.setGone(R.id.tv_status1, true)
                holder.setGone(R.id.tv_status2, false)
                holder.setGone(R.id.tv_remark, false)
                holder.setGone(R.id.tv_ok_time, false)
            }
            else -> {
                holder.setGone(R.id.tv_status1, true)
                holder.setGone(R.id.tv_status2, true)
                holder.setGone(R.id.tv_remark, true)
                holder.setGone(R.id.tv_ok_time, true)
            }
        }

    }
}
