/*
 * The config request starts in init, so the three lists fill once the view model exists, and they
 * stay empty if it fails. setPrice reads from whichever list matches the type.
 */
package com.galnera.application.ui.index4.setting.zhuanqian

import androidx.lifecycle.MutableLiveData
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** The price options of the charge settings, loaded once; a chosen option is saved at once. */
class ZhuanQianViewModel : BaseViewModel() {
    val itemsText_2 = MutableLiveData<List<PriceConfigApi.Item>>()
    val itemsAudio_2 = MutableLiveData<List<PriceConfigApi.Item>>()
    val itemsVideo_2 = MutableLiveData<List<PriceConfigApi.Item>>()

    init {
        EasyHttp.post(this).api(PriceConfigApi()).request(object : HttpCallback<HttpBaseData<PriceConfigApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<PriceConfigApi.Bean>?) {
                val bean = result?.data ?: return
                itemsText_2.value = bean.itemsText
                itemsAudio_2.value = bean.itemsAudio
                itemsVideo_2.value = bean.itemsVideo
            }
        })
    }

    /** type 1 message, 2 voice, 3 video; index is the option picked in that list. */
    fun setPrice(type: Int, index: Int?) {
        // type picks a list by position; for example, 2 reads itemsAudio_2. Before the config has
        // loaded the value is null and nothing is sent.
        val items = listOf(itemsText_2, itemsAudio_2, itemsVideo_2)[type - 1].value ?: return
        // A null index falls back to the first option.
        justRequest(SetPriceApi().setPrice(type, items[index ?: 0].price), true)
    }
}
