/*
 * Binds each history record to a row showing its time, a description and a signed amount.
 */
package com.galnera.application.ui.index4.moneyhistory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.moneyhistory.api.HistoryBean
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

class MoneyHistoryAdapter(data: MutableList<HistoryBean>) :
    BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.item_money_history, data) {
    override fun convert(helper: BaseViewHolder, item: HistoryBean) {
        // When a field is null, the next one in the chain is used instead, and a null createtime
        // is formatted as "0".
        helper.setText(R.id.tv_time, MyTimeUtils().timestamp2String(item.createtime?:"0"))
            .setText(R.id.tv_title, "${item.remark?:item.log_text?:""}")
            .setText(R.id.tv_money, "${item.change_value?:item.money?:""}".let {
                // An amount without a minus gets a plus, so "5" shows as "+5" and "-3" stays "-3".
                if(it.contains("-"))
                    it
                else
                    "+$it"
            })

    }
}
