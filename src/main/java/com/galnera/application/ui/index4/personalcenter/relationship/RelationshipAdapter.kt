/*
 * Binds each relationship entry into an item_relationship row. An entry with a non-null info is
 * drawn as a filled slot with the person's avatar and nickname, and any other entry as an empty
 * slot with an add icon and placeholder text.
 */
package com.galnera.application.ui.index4.personalcenter.relationship

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class RelationshipAdapter(data: MutableList<RelationshipListApi.Bean>) :
    BaseQuickAdapter<RelationshipListApi.Bean, BaseViewHolder>(R.layout.item_relationship, data) {
    override fun convert(holder: BaseViewHolder, item: RelationshipListApi.Bean) {
        // The info null check alone picks the branch. Both branches set the same six view
        // properties, so a recycled row keeps nothing from the branch it last showed.
        if (item?.info != null) {
            holder.setImageResource(R.id.iv_bg, R.mipmap.ic_relationship_s)
            ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item?.info?.avatar)
            holder.setText(R.id.tv_nickname, item?.info?.nickname)
            holder.setTextColorRes(R.id.tv_nickname, R.color.color_text3)
            // The entry's own name is shown in both branches, so an empty slot still names its
            // relationship.
            holder.setText(R.id.tv_relationship, item.name)
            holder.setTextColorRes(R.id.tv_relationship, R.color.white)
        } else {
            holder.setImageResource(R.id.iv_bg, R.mipmap.ic_relationship_n)
            holder.setImageResource(R.id.riv, R.mipmap.ic_relationship_add)
            holder.setText(R.id.tv_nickname, "暂无羁绊")
            holder.setTextColorRes(R.id.tv_nickname, R.color.color_text9)
            holder.setText(R.id.tv_relationship, item?.name)
            holder.setTextColorRes(R.id.tv_relationship, R.color.color_text6)
        }

    }
}
