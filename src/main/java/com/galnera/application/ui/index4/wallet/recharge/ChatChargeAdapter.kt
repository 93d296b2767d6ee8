/*
 * Binds each gold recharge option to a row that shows its gold amount and price. The entry whose
 * id is -1 swaps the fixed selector for an editable custom-amount field. The checked flag picks
 * the background, text colours and hint, and typed text is written back into the item's
 * customValue. A TextWatcher is attached when the field gains focus and detached when it loses it,
 * so the list data keeps the amount after the row is rebound.
 */
package com.galnera.application.ui.index4.wallet.recharge

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

/**
 * The items in data are mutated in place: customValue is written from the edit field.
 */
class ChatChargeAdapter(data: MutableList<MyMoneyListApi.Bean.GoldconfigBean>) :
    BaseQuickAdapter<MyMoneyListApi.Bean.GoldconfigBean, BaseViewHolder>(R.layout.item_charge_chat, data) {


    override fun convert(holder: BaseViewHolder, item: MyMoneyListApi.Bean.GoldconfigBean) {
        //设置不回收，使得每一次EditText都是新生成的
        holder.setIsRecyclable(false)
        val view = holder.getView<EditText>(R.id.et_custom)
        // An id of -1 marks the custom row: ll_select is hidden and et_custom is shown, and every
        // other row gets the reverse. A null editTextSelected counts as false, which keeps
        // view_block visible. Writing customValue back into et_custom restores earlier input when
        // the row is bound again.
        holder.setText(R.id.tv_gold, item.gold.toString() ?: "")
            .setText(R.id.btn_buy, "￥${item.money ?: ""}")
            .setGone(R.id.ll_select, item.id==-1)
            .setGone(R.id.et_custom, item.id!=-1)
            .setGone(R.id.view_block, item.editTextSelected ?:false)
            .setText(R.id.et_custom, item.customValue)
        // A null checked is treated as unchecked.
        if (item.checked==true) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_y)
                ?.setTextColor(R.id.tv_gold, context.resources.getColor(R.color.color_text3))
                ?.setTextColor(R.id.btn_buy, context.resources.getColor(R.color.color_text3))
            holder.getView<EditText>(R.id.et_custom)?.setHintTextColor(context.resources.getColor(R.color.color_ee))
            holder.getView<EditText>(R.id.et_custom)?.setHint("请输入")
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_n)
                ?.setTextColor(R.id.tv_gold, context.resources.getColor(R.color.color_text9))
                ?.setTextColor(R.id.btn_buy, context.resources.getColor(R.color.color_text9))
            holder.getView<EditText>(R.id.et_custom)
                ?.setHintTextColor(context.resources.getColor(R.color.color_text9))
            holder.getView<EditText>(R.id.et_custom)?.setHint("自定义金额")
        }

        // Store the custom amount only while the field is focused
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only text changed while the field holds focus is saved, so programmatic changes
                // to the field are ignored.
                if (view.hasFocus()) {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.customValue = ""
                    } else {
                        item.customValue = s.toString()
                    }
                }
            }
        }

        // The field has a single focus-listener slot, so each bind replaces the previous listener.
        // The captured watcher is the same instance that is added and later removed.
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                view.addTextChangedListener(watcher)
            } else {
                view.removeTextChangedListener(watcher)
                // The keyboard is hidden whenever the custom field loses focus.
                KeyboardUtils.hideSoftInput(view)
            }
        }



    }

}
