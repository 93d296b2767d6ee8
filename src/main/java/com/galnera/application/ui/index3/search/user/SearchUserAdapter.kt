/*
 * Binds each search-result user from SearchApi.Bean into an item_search_user row, turning numeric
 * flags into icon visibility and building the description and id lines.
 */
package com.galnera.application.ui.index3.search.user

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.ui.index3.search.SearchApi
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

/**
 * 搜索用户Adapter
 */
class SearchUserAdapter(data: MutableList<SearchApi.Bean>) :
    BaseQuickAdapter<SearchApi.Bean, BaseViewHolder>(R.layout.item_search_user, data) {

    override fun convert(holder: BaseViewHolder, item: SearchApi.Bean) {

        ImageLoader.loadHead(context, holder.getView<ImageView>(R.id.riv), item.avatar)

        // Flags count as set only when exactly 1, so a null or other value hides the VIP and
        // real-name icons and keeps the follow button shown; a missing attribute falls back to
        // BOTH (age 25 gives "25·BOTH"), and a null username leaves only the prefix.
        holder.setText(R.id.tv_nickname, item.nickname)
            .setGone(R.id.iv_vip, item.is_vip != 1)
            .setGone(R.id.iv_real_name, item.idcard_status != 1)
            .setGone(R.id.btn_guan_zhu, item.is_follow == 1)
            .setText(R.id.tv_desc, "${item.age}·${item.attribute ?: "BOTH"}")
            .setText(R.id.tv_id, "TK号 ${item.username ?: ""}")
        // Any gender other than 1, null included, gets the ic_gender_0 icon.
        if (item.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }
    }
}
