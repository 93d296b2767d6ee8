/*
 * Binds each NearbyApi.Bean to one item_nearby cell: avatar, a cover image, nickname, an
 * "age·attribute" line, VIP and real-name badges, a gender icon and online status. The type passed
 * in decides whether the distance slot shows the city name or the distance. As a side effect,
 * every bind also writes the user's nickname and avatar to the "EMChat" MMKV store, keyed by user
 * id.
 */
package com.galnera.application.ui.index0.nearby

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.tken.R
import com.tencent.mmkv.MMKV

/**
 * type 1 puts cityname in the distance slot; any other value shows distance.
 */
class NearbyAdapter(data : MutableList<NearbyApi.Bean>, var type:Int) :
    BaseQuickAdapter<NearbyApi.Bean, BaseViewHolder>(R.layout.item_nearby,data) {

    override fun convert(holder: BaseViewHolder, item: NearbyApi.Bean) {
        ImageLoader.loadImage(context,holder.getView<ImageView>(R.id.riv),item.avatar?:"")
        // The cover falls back to the avatar when photo_images is null or empty; if it parses to
        // an empty list, iv is not loaded in this call.
        if (item.photo_images.isNullOrEmpty()){
            ImageLoader.loadImage(context,holder.getView<ImageView>(R.id.iv),item.avatar?:"")
        }else{
            val list = MyUtils.stringToList(item.photo_images?:"")
            if (list.size>0){
                ImageLoader.loadImage(context,holder.getView<ImageView>(R.id.iv),list[0]?:"")
            }
        }

        holder.setText(R.id.tv_nickname,item.nickname?:"")
            .setText(R.id.tv_desc,"${item.age}·${item.attribute?:"BOTH"}")
            .setGone(R.id.iv_vip,!(item.is_vip==1))
            .setGone(R.id.iv_real_name,!(item.idcard_status==1))
        if (type==1){
            holder.setText(R.id.tv_distance,item.cityname?:"")
        }else{
            holder.setText(R.id.tv_distance,item.distance?:"")
        }

        if (item.gender==1){
            holder.setImageResource(R.id.iv_gender,R.mipmap.ic_gender_1)
        }else{
            holder.setImageResource(R.id.iv_gender,R.mipmap.ic_gender_0)
        }
        if (item.active_info.is_active==1){
            holder.setImageResource(R.id.iv_online_status,R.mipmap.home_xian1)
                .setText(R.id.tv_online_status,item.active_info.active_text)
        }else{
            holder.setImageResource(R.id.iv_online_status,R.mipmap.home_xian0)
                .setText(R.id.tv_online_status,item.active_info.active_text)
        }
        // Runs on every bind. For example, id 7 with a null nickname and avatar "a.png" stores
        // "TKEN用户7,a.png" under "em_chat_pre7".
        val key = "em_chat_pre"+item.id
        var string = (item.nickname?:("TKEN用户"+item.id))+","
        string += item.avatar?:""
        MMKV.mmkvWithID("EMChat").encode(key,string)

    }
}
