/*
 * Binds each topic bean to a topic row as a BaseQuickAdapter over a caller-supplied mutable list,
 * showing only its name in tv_topic.
 */
package com.galnera.application.ui.index1.publish.topic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.tken.R

class AddTopicAdapter(data: MutableList<HotTopicApi.Bean>) :
    BaseQuickAdapter<HotTopicApi.Bean, BaseViewHolder>(R.layout.item_dynamic_topic_add, data) {
    override fun convert(holder: BaseViewHolder, item: HotTopicApi.Bean) {
        holder.setText(R.id.tv_topic, item.name)
    }
}
