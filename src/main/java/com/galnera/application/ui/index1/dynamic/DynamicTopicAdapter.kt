/*
 * Binds each topic name to tv_topic with a leading "#", so "travel" shows as "#travel"; items are
 * plain Strings, so no id travels with them.
 */
package com.galnera.application.ui.index1.dynamic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

/** The topic chips under a dynamic (topic_text, parallel to topic_ids). */
class DynamicTopicAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_topic, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_topic, "#$item")
    }
}
