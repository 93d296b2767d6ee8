/*
 * Shows the same row as TopicAdapter, but forces every item's width to itemWidth before binding,
 * so all cards in the strip are equally wide whatever the layout's own width.
 */
package com.galnera.application.ui.index1.hot

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

/** The hot-topic strip over the feed: cards itemWidth wide with the topic's image, name and post count. */
class HotHotTopicAdapter(data: MutableList<HotTopicApi.Bean>, private val itemWidth: Int) :
    BaseQuickAdapter<HotTopicApi.Bean, BaseViewHolder>(R.layout.item_topic, data) {
    override fun convert(holder: BaseViewHolder, item: HotTopicApi.Bean) {
        // Changes the existing layout params in place on every bind, so recycled views get the
        // width too.
        holder.itemView.layoutParams.width = itemWidth
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.riv), item.image)
        holder.setText(R.id.tv_name, "#${item.name}").setText(R.id.tv_number, "${item.t_number ?: 0}条动态")
    }
}
