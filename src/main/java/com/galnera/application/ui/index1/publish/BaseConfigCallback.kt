/*
 * Applies the base configuration response to the publish screen. The config is cached as JSON in
 * MMKV under "base_config_json" and passed to the location settings, and its video switch and
 * maximum video duration are copied onto the activity. Video publishing is shown only when the
 * switch equals 1. Otherwise, and on any request failure, the video button is hidden and any
 * chosen video is cleared.
 */
package com.galnera.application.ui.index1.publish

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.listener.HttpCallback
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.utils.wz.LocationProviderConfig
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.tencent.mmkv.MMKV

class BaseConfigCallback(private val activity: PublishActivity):HttpCallback<HttpBaseData<BaseConfigApi.Bean>>(activity){
    override fun onSucceed(result: HttpBaseData<BaseConfigApi.Bean>?) {

        result?.apply {
            data?.let {
                MMKV.defaultMMKV().encode("base_config_json", GsonUtils.toJson(it) ?: "")
                LocationProviderConfig.applyFromBaseConfig(it)

                activity.videoPublishSwitch = it.topic_video_publish_switch

                activity.findViewById<ImageView>(R.id.iv_video).visibility = if(activity.videoPublishSwitch == 1) View.VISIBLE else View.GONE
                // A duration of zero or less falls back to 300, so 0 gives 300 and 60 stays 60.
                activity.videoMaxDuration = if(it.topic_video_max_duration > 0) it.topic_video_max_duration else 300
                // 视频发布开关关闭时，清空已选视频
                if (activity.videoPublishSwitch != 1) {
                    activity.clearVideo()
                }
            }
        }
    }

    override fun onFail(e: Exception?) {
        super.onFail(e)
        activity.videoPublishSwitch = 0

        activity.findViewById<ImageView>(R.id.iv_video).visibility = View.GONE

        activity.clearVideo()

    }


}
