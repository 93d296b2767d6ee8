/*
 * Renders one comment per row with author info, like state and a nested block of replies. convert
 * fills the fixed fields and wires the avatar to open the commenter's personal center. It then
 * rebuilds the reply block from child_list, styling each reply's name and author tag with spans. A
 * "view all" line shows when child_has_more is 1.
 */
package com.galnera.application.ui.index1.dynamic.pinglun

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.doOnClick
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class PingLunAdapter(data: MutableList<PingLunListApi.Bean>) :
    BaseQuickAdapter<PingLunListApi.Bean, BaseViewHolder>(R.layout.item_ping_lun,data) {

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun convert(helper: BaseViewHolder, item: PingLunListApi.Bean) {
        ImageLoader.loadHead(context,helper.getView<ImageView>(R.id.riv),item.avatar)
        helper.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_pub_time, item.createtime_text)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_like, item.goodnum.toString())
           .setText(R.id.tv_desc, item.age.toString() + "·" + (item.attribute ?: ""))
            .setGone(R.id.tv_author_tag, item.is_author != 1)

        if (item.is_good == 1) {
            helper.setImageResource(R.id.iv_like, R.mipmap.dong_zan1)
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.dong_zan0)
        }
        // Gender 1 selects ic_gender_1; every other value selects ic_gender_0.
        helper.setImageResource(
            R.id.iv_gender, if (item.gender == 1) {
                R.mipmap.ic_gender_1
            } else {
                R.mipmap.ic_gender_0
            }
        )

        helper.getView<ImageView>(R.id.riv).doOnClick(300,true){
            topActivity.startActivity<PersonalCenterActivity>("user_im_id" to item.user_id.toString())
        }

        val ll_child_list = helper.getView<LinearLayout>(R.id.ll_child_list)
        // Rows are recycled, so replies added for an earlier comment must be removed before this
        // comment's replies are inflated.
        ll_child_list.removeAllViews()
        // With no replies the whole reply block is hidden and nothing inside it is touched.
        if (item.child_list == null || item.child_list!!.isEmpty()) {
            helper.setGone(R.id.ll_hui_fu_lzl, true)
        } else {
            helper.setGone(R.id.ll_hui_fu_lzl, false)
            item.child_list?.forEach { it ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_ping_lun_child, ll_child_list, false)
                val tvChildContent = view.findViewById<TextView>(R.id.tv_child_content)
                val builder = SpannableStringBuilder()
                var startIndex = builder.length
                builder.append(it.nickname)

                var endIndex = builder.length
                // Exclusive-exclusive spans stop at endIndex, so text appended later does not pick
                // up the grey bold style.
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Example: the author nicknamed Amy gets grey bold on 0–3, then " 作者" on 3–6 in
                // red bold, and content hi makes the line read Amy 作者: hi.
                if (it.is_author == 1) {
                    startIndex = builder.length
                    builder.append(" 作者")
                    endIndex = builder.length
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4E6E")),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // reply_text, when present, sits between the name and the colon with no span
                // applied.
                if (!it.reply_text.isNullOrEmpty()) {
                    builder.append(" ")
                        .append(it.reply_text)

                }
                builder.append(": ").append(it.content)
                tvChildContent.text = builder
                ll_child_list.addView(view)
            }
            val tv_child_more = helper.getView<TextView>(R.id.tv_child_more)
            // The more line appears only when child_has_more is 1 and shows child_total, e.g. 12
            // gives 查看全部12条回复 >.
            if (item.child_has_more == 1) {
                tv_child_more.visibility = View.VISIBLE
                tv_child_more.text = "查看全部" + item.child_total + "条回复 >"
            } else {
                tv_child_more.visibility = View.GONE
            }
        }
    }
}
