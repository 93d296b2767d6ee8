/*
 * Binds each MineBean to a row that shows its title and its content text. Where the content
 * contains the marker "VIP已隐藏", the marker is drawn in a red highlight color and the rest keeps
 * the default text color.
 */
package com.galnera.application.ui.index4.personalcenter.info

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.MineBean
import com.galnera.tken.R

/**
 * The list passed in becomes the adapter's backing data; InfoFragment later swaps it with
 * setNewInstance.
 */
class PersonDataAdapter(data: MutableList<MineBean>) :
    BaseQuickAdapter<MineBean, BaseViewHolder>(
        R.layout.item_personal_center_base_data,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MineBean) {
        holder.setText(R.id.tv_title, item.title)
        // Null content is shown as an empty string.
        val content = item.content ?: ""
        val tv = holder.getView<TextView>(R.id.tv_content)

        if (content.contains("VIP已隐藏")) {
            val spannableString = SpannableString(content)
            // Only the first occurrence of the marker is colored. For "abcVIP已隐藏", endIndex is 3,
            // and startIndex is 3 plus the marker's 6 characters, which is 9.
            val endIndex = content.indexOf("VIP已隐藏")
            val startIndex = endIndex + "VIP已隐藏".length
            if (endIndex >= 0) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4D4F")),
                    endIndex,
                    startIndex,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Setting the span first and the text color after is fine: the span's color overrides
            // the view's color across the marker's range.
            tv.text = spannableString
        } else {
            tv.text = content
        }

        // The color is set on every bind, so recycled views do not keep a color left over from a
        // different row.
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_text3))
    }
}
