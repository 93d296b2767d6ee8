/*
 * Holds the topic header for the detail screen on top of DynamicViewModel. It keeps a private
 * MutableLiveData and exposes it as read-only data, which requestData fills.
 */
package com.galnera.application.ui.index1.hot.hottopic.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.HotTopicInfoApi
import com.galnera.application.ui.index1.dynamic.DynamicViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class TopicDetailViewModel : DynamicViewModel() {

    private val bean: MutableLiveData<HotTopicInfoApi.Bean> by lazy { MutableLiveData<HotTopicInfoApi.Bean>() }

    val data: LiveData<HotTopicInfoApi.Bean>
        get() = bean
    fun requestData(id: Int) {
        EasyHttp.post(this)
            .api(HotTopicInfoApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<HotTopicInfoApi.Bean?>>(this) {
                override fun onSucceed(data: HttpBaseData<HotTopicInfoApi.Bean?>?) {
                    if (data == null) return
                    // postValue lets the callback deliver the bean from any thread. A null body or
                    // a null bean returns early, so observers keep the last value they saw.
                    bean.postValue(data.data ?: return)
                }
            })
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }
}
