/*
 * Extends DynamicViewModel with two LiveData that start their request on first access. Reading
 * bannerList_2 or hotTopicList_2 builds the lazy value and fires one EasyHttp post. Each request
 * runs once per view model, and a failure or null data leaves the LiveData without a value, with
 * nothing retrying it.
 */
package com.galnera.application.ui.index1.hot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnera.application.ui.index0.api.BannerApi
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.application.ui.index1.dynamic.DynamicViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** The dynamics feed's view model: the feed actions of DynamicViewModel, plus the banners and hot topics, loaded on first read. */
open class HotViewModel : DynamicViewModel() {
    /**
     * lazy caches the LiveData after the first read, so observing it again, or from a second view,
     * does not repeat the request.
     */
    private val bannerList: MutableLiveData<MutableList<BannerApi.Bean>> by lazy {
        MutableLiveData<MutableList<BannerApi.Bean>>().also { live ->
            EasyHttp.post(this).api(BannerApi()).request(object : HttpCallback<HttpBaseData<MutableList<BannerApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<BannerApi.Bean>>?) {
                    live.value = result?.data ?: return
                }
            })
        }
    }
    val bannerList_2: LiveData<MutableList<BannerApi.Bean>> get() = bannerList

    /**
     * Loads only page 1 of topics; TopicActivity pages through the full list.
     */
    private val hotTopicList: MutableLiveData<MutableList<HotTopicApi.Bean>> by lazy {
        MutableLiveData<MutableList<HotTopicApi.Bean>>().also { live ->
            EasyHttp.post(this).api(HotTopicApi().setParameters(1)).request(object : HttpCallback<HttpBaseData<MutableList<HotTopicApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<HotTopicApi.Bean>>?) {
                    live.value = result?.data ?: return
                }
            })
        }
    }
    val hotTopicList_2: LiveData<MutableList<HotTopicApi.Bean>> get() = hotTopicList
}
