/*
 * Binds each deletion reason to a row of item_account_delete: the title goes to tv_title, and the
 * checked flag picks between the two check icons.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.accountdelete

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class AccountDeleteAdapter(data: MutableList<AccountDeleteApi.Bean>) :
    BaseQuickAdapter<AccountDeleteApi.Bean, BaseViewHolder>(R.layout.item_account_delete, data) {

    override fun convert(holder: BaseViewHolder, item: AccountDeleteApi.Bean) {

        holder.setText(R.id.tv_title, item.title)

        val iv_check = holder.getView<ImageView>(R.id.iv_check)

        // Both branches set an icon, so a recycled row never keeps the previous item's check
        // state.
        if (item.checked) {
            iv_check.setImageResource(R.mipmap.my_set_gou1)
        } else {
            iv_check.setImageResource(R.mipmap.my_set_gou0)
        }

    }
}
