/*
 * Binds a topic row: the image goes through ImageLoader into riv, the name gets a leading "#", and
 * a null t_number shows as a post count of 0. Unlike HotHotTopicAdapter, it keeps the layout's own
 * width.
 */
package com.galnera.application.ui.index1.hot.hottopic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

/** A topic row (image, name, post count): the all-topics list and the publish screen's topic picker. */
class TopicAdapter(data: MutableList<HotTopicApi.Bean>) :
    BaseQuickAdapter<HotTopicApi.Bean, BaseViewHolder>(R.layout.item_topic, data) {
    override fun convert(holder: BaseViewHolder, item: HotTopicApi.Bean) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.riv), item.image)
        holder.setText(R.id.tv_name, "#${item.name}").setText(R.id.tv_number, "${item.t_number ?: 0}条动态")
    }
}
