/*
 * Binds one child reply per row of item_ping_lun: avatar, nickname, time, like count, an
 * age·attribute line, the author tag, the like icon and the gender icon. When reply_text is
 * non-empty, the content is shown after that prefix and a full-width colon, and the prefix is
 * colored from its first "@" to its end. The nested reply area is hidden on every row. Tapping the
 * avatar opens PersonalCenterActivity for that row's user_id.
 */
package com.galnera.application.ui.index1.dynamic.pinglun.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.doOnClick
import com.dylanc.longan.topActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class PingLunAdapter2(data: List<PingLunDetailApi.Bean.ChildBean>) :
    BaseQuickAdapter<PingLunDetailApi.Bean.ChildBean, BaseViewHolder>(R.layout.item_ping_lun, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: PingLunDetailApi.Bean.ChildBean) {
        ImageLoader.loadHead(context, holder.getView(R.id.riv), item.avatar)
        holder.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_pub_time, item.createtime_text)
            .setText(R.id.tv_like, (item.goodnum ?: 0).toString())
            .setText(R.id.tv_desc, "${item.age ?: "18"}·${item.attribute ?: "BOTH"}")
        // The tag is shown only when is_author is exactly 1; null or any other value hides it.
        holder.setGone(R.id.tv_author_tag, !(item.is_author == 1))
        val replyText = item.reply_text
        if (!replyText.isNullOrEmpty()) {
            val validContent = "：" + item.content

            // 创建一个 SpannableStringBuilder，将前缀和 content 合并
            val spannableBuilder = SpannableStringBuilder(replyText + validContent)

            // 查找 replyText 中 "@" 的索引位置，并设置颜色
            val atIndex = replyText.indexOf("@")
            // The span ends at replyText.length, so only the prefix is colored, never the colon or
            // content; e.g. "Re @Ann" colors indices 3 to 7. A prefix with no "@" stays uncolored.
            if (atIndex != -1) {
                val color = ForegroundColorSpan(Color.parseColor("#507DAF"))  // 设置颜色为蓝色
                spannableBuilder.setSpan(
                    color,
                    atIndex,
                    replyText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            holder.setText(R.id.tv_content, spannableBuilder)
        } else {
            holder.setText(R.id.tv_content, item.content)
        }
        holder.setGone(R.id.ll_hui_fu_lzl, true)
        // Any value other than 1, including null, shows dong_zan0.
        if (item.is_good == 1) {
            holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan1)
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan0)
        }
        holder.setImageResource(
            R.id.iv_gender,
            if (item.gender == 1) R.mipmap.ic_gender_1 else R.mipmap.ic_gender_0
        )
        holder.getView<View>(R.id.riv).doOnClick(300, true) {
            (topActivity as Context).apply {
                // The activity is started from topActivity rather than the adapter's context. A
                // null user_id is passed as the string "null".
                startActivity(
                    Intent(
                        this,
                        PersonalCenterActivity::class.java
                    ).putExtras(bundleOf("user_im_id" to item?.user_id.toString()))
                )
            }
        }
    }
}
