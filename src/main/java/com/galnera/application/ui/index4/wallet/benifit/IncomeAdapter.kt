/*
 * Binds each HistoryBean record into an item_income row: the log text, a formatted creation time,
 * the change value and the remark each go into their own TextView. IncomeFragment replaces or
 * extends the adapter's data as pages load.
 */
package com.galnera.application.ui.index4.wallet.benifit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.moneyhistory.api.HistoryBean
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

class IncomeAdapter(data: MutableList<HistoryBean>) : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.item_income, data) {
    override fun convert(holder: BaseViewHolder, item: HistoryBean) {
        holder.setText(R.id.tv, item.log_text)
        // A null createtime falls back to "0" before MyTimeUtils formats it.
        holder.setText(R.id.tv_time, MyTimeUtils().timestamp2String(item.createtime ?: "0"))
            ?.setText(R.id.tv_money, item.change_value)
            ?.setText(R.id.tv_status, item.remark)
    }
}
