/*
 * Binds each withdrawal option to a row that shows its amount and the amount actually received. An
 * item whose id is -1 becomes a free-entry amount field instead of a fixed choice. The checked
 * flag sets the background, the text colours, the visibility of the received-amount line and the
 * field's hint. Typed text is copied into the item's customValue by a TextWatcher. That watcher is
 * added when the field gains focus and removed when it loses focus.
 */
package com.galnera.application.ui.index4.withdrawal

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class WithdrawalAdapter(data: MutableList<WithdrawalListApi.Bean.ConfigBean>) :
    BaseQuickAdapter<WithdrawalListApi.Bean.ConfigBean, BaseViewHolder>(
        R.layout.item_withdrawal,
        data
    ) {
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: WithdrawalListApi.Bean.ConfigBean) {
        // With recycling turned off, this holder's views are not reused for another position, so
        // the focus listener and watcher that capture this item stay tied to its row.
        holder.setIsRecyclable(false)
        val view = holder.getView<EditText>(R.id.et_custom)
        // An id of -1 hides the selection layout and shows the EditText; any other id does the
        // reverse. A null editTextSelected counts as false, which leaves view_block visible.
        // Restoring customValue here keeps typed text when the row is bound again.
        holder.setText(R.id.tv, item.money.toString())
            .setText(R.id.tv3, "实际到账${item.get_money}元")
            .setGone(R.id.ll_select, item.id == -1)
            .setGone(R.id.et_custom, item.id != -1)
            .setGone(R.id.view_block, item.editTextSelected ?: false)
            .setText(R.id.et_custom,item.customValue)
        // A null checked value takes the unchecked styling branch.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_y)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_text3))
            holder.setTextColor(R.id.tv_yuan, ContextCompat.getColor(context, R.color.color_text3))
            holder.setGone(R.id.tv3, false)
            holder.getView<EditText>(R.id.et_custom)?.setHintTextColor(context.resources.getColor(R.color.color_ee))
            holder.getView<EditText>(R.id.et_custom)?.setHint("请输入")
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_n)
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.color_text9))
            holder.setTextColor(R.id.tv_yuan, ContextCompat.getColor(context, R.color.color_text9))
            holder.setGone(R.id.tv3, true)
            holder.getView<EditText>(R.id.et_custom)?.setHintTextColor(context.resources.getColor(R.color.color_text9))
            holder.getView<EditText>(R.id.et_custom)?.setHint("自定义金额")
        }
        val editTextChange:TextWatcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Text is copied only while the field has focus. Empty input is stored as an empty
            // string.
            override fun afterTextChanged(s: Editable?) {
                if (view.hasFocus()) {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.customValue = ""
                    } else {
                        item.customValue = s.toString()
                    }
                }
            }
        }
        // The watcher is attached only while the field has focus
        view.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                view.addTextChangedListener(editTextChange)
            }else{
                // Removing the watcher on blur means one watcher instance is attached at most once
                // per focus cycle. Losing focus also closes the soft keyboard.
                view.removeTextChangedListener(editTextChange)
                KeyboardUtils.hideSoftInput(view)
            }
        }
    }
}
