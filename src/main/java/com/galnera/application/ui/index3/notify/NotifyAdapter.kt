/*
 * Binds each notification bean to an item_notify row: its title, a time formatted from the
 * createtime timestamp, and content in which the phrase "申请与你成为" is drawn with a #333333 highlight
 * span. Rows whose infotype is "newrelation" get bold content text and others normal weight. The
 * detail area is hidden when infotype is null or empty.
 */
package com.galnera.application.ui.index3.notify

import android.graphics.Typeface
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.tken.R

class NotifyAdapter(data: MutableList<NotifyApi.Bean>) :
    BaseQuickAdapter<NotifyApi.Bean, BaseViewHolder>(R.layout.item_notify, data) {

    override fun convert(holder: BaseViewHolder, item: NotifyApi.Bean) {
        // A null content becomes an empty string, so the span replacement always has a string to
        // work on.
        val content = (item.content ?: "").replaceSpan(
            "申请与你成为"
        ) { HighlightSpan("#333333", Typeface.DEFAULT) {} }

        if (StringUtils.equals(item.infotype ?: "", "newrelation")) {
            holder.getView<TextView>(R.id.tv_content).setTypeface(null, Typeface.BOLD)
            holder.setText(R.id.tv_content, content)
        } else {
            holder.getView<TextView>(R.id.tv_content).setTypeface(null, Typeface.NORMAL)
            holder.setText(R.id.tv_content, item.content ?: "")
        }

        // A missing createtime is formatted as timestamp 0.
        holder.setText(
            R.id.tv_time,
            MyTimeUtils().timestamp2String(item.createtime ?: "0")
        )?.setText(R.id.tv_title, item.title ?: "")
            ?.setText(R.id.tv_content, content)

        // 隐藏需要跳转详情的内容
        holder.setGone(R.id.ll_detail, item.infotype.isNullOrEmpty())
    }

}
