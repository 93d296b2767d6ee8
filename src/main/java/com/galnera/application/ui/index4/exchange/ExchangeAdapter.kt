/*
 * Binds each gold option to a grid cell. The item with id "-1" shows an EditText for a custom
 * amount in place of the gold and price labels, and the checked item gets the highlighted
 * background and text colours. Selection state lives in the beans (checked, editTextSelected,
 * customValue); ExchangeActivity changes them and calls notifyDataSetChanged, and convert only
 * redraws from them. A TextWatcher copies typed text back into customValue, but only while the
 * field has focus.
 */
package com.galnera.application.ui.index4.exchange

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class ExchangeAdapter(data: MutableList<ExchangeBean.GoldconfigBean>) : BaseQuickAdapter<ExchangeBean.GoldconfigBean, BaseViewHolder>(R.layout.item_charge_chat, data) {
    override fun convert(helper: BaseViewHolder, item: ExchangeBean.GoldconfigBean) {
        // Keeps each holder out of the recycle pool, so an EditText and its listeners are not
        // handed to a different item.
        helper.setIsRecyclable(false)
        val view: EditText = helper.getView(R.id.et_custom)
        helper.setText(R.id.tv_gold, item.gold ?: "")?.setText(R.id.btn_buy, "￥" + item.money)
                ?.setGone(R.id.ll_select, StringUtils.equals(item.id, "-1")) //自定义金额项 隐藏文字布局
                ?.setGone(R.id.et_custom, !StringUtils.equals(item.id, "-1"))//非自定义金额项 隐藏EditText
                ?.setGone(R.id.view_block, item.editTextSelected ?: false)
                ?.setText(R.id.et_custom, item.customValue ?: "")
        if (item.checked == true) {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_y)?.setTextColor(R.id.tv_gold, context.resources.getColor(R.color.color_text3))
                    ?.setTextColor(R.id.btn_buy, context.resources.getColor(R.color.color_text3))
            view.setHintTextColor(context.resources.getColor(R.color.color_ee))
            view.hint = "请输入"
        } else {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_r10_withdrawal_n)?.setTextColor(R.id.tv_gold, context.resources.getColor(R.color.color_text9))
                    ?.setTextColor(R.id.btn_buy, context.resources.getColor(R.color.color_text9))
            view.setHintTextColor(context.resources.getColor(R.color.color_text9))
            view.hint = "自定义金额"

        }
        //自定义金额
        val watcher1: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The focus check means that only the user's own typing writes to the bean. The
                // setText during binding does not.
                if (view.hasFocus()) {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.customValue = ("")
                    } else {
                        item.customValue = (s.toString())
                    }
                }
            }
        }

        // The watcher is attached on focus and removed on blur, so it runs only while the field is
        // being edited. Losing focus also closes the keyboard.
        view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view.addTextChangedListener(watcher1)
            } else {
                view.removeTextChangedListener(watcher1)
                //失去焦点 隐藏键盘
                KeyboardUtils.hideSoftInput(view)
            }
        }


    }
}
