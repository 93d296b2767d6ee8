/*
 * Binds one like or gift record per row: the avatar, the nickname and a time line whose text
 * depends on the type the owner passes in.
 */
package com.galnera.application.ui.index1.dynamic.like

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class LikeAdapter(data: MutableList<LikeListApi.Bean>,var type:Int) :
    BaseQuickAdapter<LikeListApi.Bean, BaseViewHolder>(R.layout.item_like,data) {

    override fun convert(helper: BaseViewHolder, item: LikeListApi.Bean) {
        ImageLoader.loadHead(context,helper.getView<ImageView>(R.id.riv),item.avatar)
        helper.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_time, item.createtime)
        // Type 1 keeps the creation time; any other type replaces it with a gift count, e.g. count
        // 3 gives 送出3个礼物.
        if(type == 1){
            helper.setText(R.id.tv_time, item.createtime)
        }else{
           helper.setText(R.id.tv_time, "送出"+item.count+"个礼物")
        }
    }
}
