/*
 * Binds MineBean rows, filling the title, content and a local image resource. On every bind it
 * parses base_config_json from default MMKV, and a matching row gets a remote icon.
 */
package com.galnera.application.ui.index4

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.api.BaseConfigApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R
import com.tencent.mmkv.MMKV

class MineAdapter(data: MutableList<MineBean>) :
    BaseQuickAdapter<MineBean, BaseViewHolder>(R.layout.item_mine, data) {

    override fun convert(holder: BaseViewHolder, item: MineBean) {
        holder
            .setText(R.id.tv_name, item.title)
            .setText(R.id.tv_desc, item.content)
            .setImageResource(R.id.iv, item.imageResource)

        val jsonString = MMKV.defaultMMKV().decodeString("base_config_json")
        val base: BaseConfigApi.Bean? = if (jsonString != null) {
            JSON.parseObject(jsonString, BaseConfigApi.Bean::class.java)
        } else {
            null
        }

        // The local image is replaced only when the row title equals question_title. With no
        // stored config, base is null, so only a null title matches, and it loads an empty URL.
        if (item.title == base?.question_title) {
            ImageLoader.loadImage(context, holder.getView(R.id.iv), base?.question_icon ?: "")
        }
    }
}
