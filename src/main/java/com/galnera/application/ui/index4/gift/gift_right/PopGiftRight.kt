/*
 * Builds the count picker's rows in the constructor, inside a vertical, wrap-sized PopupWindow
 * made focusable by its final true argument. Showing the window is left to the caller.
 */
package com.galnera.application.ui.index4.gift.gift_right

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.hyphenate.chatdemo.databinding.ItemGiftRightBinding

/** Gift count picker: one row per choice, the current one selected; a tap hands the choice on and closes. */
class PopGiftRight(context: Context, list: List<GiftRightBean>, current: String, onPick: (GiftRightBean) -> Unit) :
    PopupWindow(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        for (bean in list) {
            // Each row is inflated straight into the content layout (attach is true), so rows
            // appear in list order; an empty list leaves the popup empty.
            val row = ItemGiftRightBinding.inflate(LayoutInflater.from(context), contentView as LinearLayout, true)
            row.tv0.text = bean.name
            row.tv1.text = bean.content
            // == compares the strings by value, so a duplicate name marks several rows as
            // selected.
            row.llBg.isSelected = bean.name == current
            row.root.setOnClickListener {
                // onPick runs before dismiss, so the callback sees the choice while the window is
                // still open.
                onPick(bean)
                dismiss()
            }
        }
    }
}
