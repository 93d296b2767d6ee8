/*
 * Shows one post picture per grid cell by loading the item string into R.id.iv; DynamicAdapter
 * builds a fresh instance for each bound post.
 */
package com.galnera.application.ui.index1.dynamic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

/**
 * @Description 动态-图片
 */
class DynamicChildImagesAdapter(data: MutableList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_images, data)
{

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.loadImage(context,holder.getView<ImageView>(R.id.iv),item)
    }
}
