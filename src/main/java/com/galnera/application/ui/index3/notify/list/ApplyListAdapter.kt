/*
 * Binds ApplyListBean items to item_apply_list rows with avatar, nickname, age and attribute, a
 * VIP badge and a gender icon. The type passed in picks the ID line: username for type 1, and the
 * relation name for any other value.
 */
package com.galnera.application.ui.index3.notify.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class ApplyListAdapter(data:MutableList<ApplyListBean>, var type:Int): BaseQuickAdapter<ApplyListBean, BaseViewHolder>(R.layout.item_apply_list, data) {
    override fun convert(holder: BaseViewHolder, item: ApplyListBean) {
        val riv = holder.getView<ImageView>(R.id.riv)
        ImageLoader.loadHead(context, riv, item?.avatar)
        holder.setText(R.id.tv_nickname, item?.nickname)
            .setText(R.id.tv_desc, "${item?.age} ${item?.attribute}")
        if (type == 1){
            holder.setText(R.id.tv_id, "TK号 ${item?.username}")
        } else {
            holder.setText(R.id.tv_id, "申请绑定${item?.relation_name}关系")
        }
        // The VIP badge is hidden for any is_vip other than 1, null included.
        holder.setGone(R.id.iv_vip, !(item?.is_vip == 1))
        // Gender 1 shows ic_gender_1; every other value, null included, falls back to ic_gender_0.
        if (item?.gender==1){
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }
    }
}
