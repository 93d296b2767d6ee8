/*
 * Binds each notice to an item_notification row: the createtime timestamp, or "0" when missing, is
 * formatted into tv_time, and the title, or an empty string, goes into tv_content.
 */
package com.galnera.application.ui.index3.notification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

class NotificationAdapter(data: MutableList<NotificationApi.Bean>) :
    BaseQuickAdapter<NotificationApi.Bean, BaseViewHolder>(R.layout.item_notification, data) {
    override fun convert(holder: BaseViewHolder, item: NotificationApi.Bean) {
        holder
            .setText(R.id.tv_time, MyTimeUtils().timestamp2String(item?.createtime ?: "0"))
            ?.setText(R.id.tv_content, item?.title ?: "")
    }
}
