/*
 * Fills album rows with the same item_my_album layout as MyAlbumAdapter, but always loads the
 * photo unblurred and hides every overlay view, whatever the photo's status, type or burnedNum.
 */
package com.galnera.application.ui.index4.myalbum

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class MySimpleAlbumAdapter(data: MutableList<MyAlbumBean>) : BaseQuickAdapter<MyAlbumBean, BaseViewHolder>(R.layout.item_my_album, data) {


    override fun convert(holder: BaseViewHolder, item: MyAlbumBean) {

        ImageLoader.loadImage(context, holder.getView(R.id.fiv),
            item.photo);

        holder.setGone(R.id.iv_top, true)
        holder.setGone(R.id.iv_center, true)
        holder.setGone(R.id.tv_label, true)
    }

}
