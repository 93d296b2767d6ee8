/*
 * Fills each item_my_album row for one album photo, choosing which overlay views show and what the
 * label says from the photo's status, type and burnedNum. Each row starts with the plain photo and
 * all three overlays hidden. The status branch, the type check and the burnedNum check then run in
 * that order, and any later match overwrites the visibility, label text and icons set by an
 * earlier one. When the photo's userId differs from the current user's id, the restricted cases
 * reload the photo blurred.
 */
package com.galnera.application.ui.index4.myalbum

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class MyAlbumAdapter(data: MutableList<MyAlbumBean>) : BaseQuickAdapter<MyAlbumBean, BaseViewHolder>(R.layout.item_my_album, data) {


    override fun convert(holder: BaseViewHolder, item: MyAlbumBean) {

        ImageLoader.loadImage(context, holder.getView(R.id.fiv),
            item.photo);

        // Hiding all three overlays first clears a reused holder, so a row with no matching
        // condition does not keep labels from the item it showed before.
        holder.setGone(R.id.iv_top, true)
        holder.setGone(R.id.iv_center, true)
        holder.setGone(R.id.tv_label, true)

        // Status 1 shows the centre icon and the label. iv_top stays hidden even though its image
        // is set further down.
        if (item.status == 1) {

            holder.setGone(R.id.iv_top, true)
            holder.setGone(R.id.iv_center, false)
            holder.setGone(R.id.tv_label, false)

            holder.setText(R.id.tv_label, "阅后即焚")

            // The ids are compared as strings, so the owner sees the photo clear and any other
            // viewer gets the blurred reload, with 90 passed to loadImageBlur.
            if (!StringUtils.equals(
                    item.userId.toString(),
                    MyApplication.getInstance().getUserId_2()
                )
            ) {
                ImageLoader.loadImageBlur(
                    context, holder.getView(R.id.fiv),
                    item.photo, 90
                );
            }

            holder.setImageResource(R.id.iv_top, R.mipmap.my_ce_hot)
            holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_r5_main_lb_rb)

        } else if (item.status == 2) {

            holder.setGone(R.id.iv_top, false)
            holder.setGone(R.id.iv_center, true)
            holder.setGone(R.id.tv_label, false)

            holder.setText(R.id.tv_label, "已焚毁")

            if (!StringUtils.equals(
                    item.userId.toString(),
                    MyApplication.getInstance().getUserId_2()
                )
            ) {
                ImageLoader.loadImageBlur(
                    context, holder.getView(R.id.fiv),
                    item.photo, 90
                );
            }

            holder.setImageResource(R.id.iv_top, R.mipmap.my_ce_hot2)
            holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_r5_gray_lb_rb)
        }


        // This check does not depend on status. A status 1 or 2 photo with type 1 ends up with
        // this label, the lock icon and the iv_top and iv_center visibility set here.
        if (item.type == 1) {


            holder.setGone(R.id.iv_top, false)
            holder.setGone(R.id.iv_center, true)
            holder.setGone(R.id.tv_label, false)

            holder.setText(R.id.tv_label, "仅会员可看")

            if (!StringUtils.equals(
                    item.userId.toString(),
                    MyApplication.getInstance().getUserId_2()
                )
            ) {
                ImageLoader.loadImageBlur(
                    context, holder.getView(R.id.fiv),
                    item.photo, 90
                );
            }

            holder.setImageResource(R.id.iv_top, R.mipmap.my_ce_suo)
            holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_r5_main_lb_rb)
        }


        // This runs last, so a burn count replaces every earlier label. For example, burnedNum 3
        // gives "已焚毁3次" with the gray background. It does not reload the image, so a blur applied
        // above stays.
        if (item.burnedNum > 0) {

            holder.setGone(R.id.iv_top, false)
            holder.setGone(R.id.iv_center, true)
            holder.setGone(R.id.tv_label, false)


            holder.setText(R.id.tv_label, "已焚毁" + item.burnedNum + "次")
            holder.setImageResource(R.id.iv_top, R.mipmap.my_ce_hot2)
            holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_r5_gray_lb_rb)
        }


    }

}
