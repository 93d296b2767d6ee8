/*
 * Holds the tag options for the labels screen and fetches them from UserinfoEnumApi once, the
 * first time memberTag is read; observers receive the bean when the request succeeds.
 */
package com.galnera.application.ui.index4.personalcenter.edit.labels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.edit.api.UserinfoEnumApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

class EditLabelsViewModel : BaseViewModel() {

    /**
     * 标签选项信息，首次访问时请求
     */
    private val member_tag : MutableLiveData<UserinfoEnumApi.Bean> by lazy {
        MutableLiveData<UserinfoEnumApi.Bean>().apply {
            requestOptions()
        }
    }
    val memberTag : LiveData<UserinfoEnumApi.Bean>
        get() = member_tag

    fun requestOptions() {
        EasyHttp.post(this).api(UserinfoEnumApi()).request(object :
            HttpCallback<HttpBaseData<UserinfoEnumApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<UserinfoEnumApi.Bean>?) {
                // A null response leaves the LiveData unset, so observers never fire and the
                // screen receives no options.
                if (result == null) {
                    return
                }
                member_tag.value = result.data
            }
        })
    }

}
