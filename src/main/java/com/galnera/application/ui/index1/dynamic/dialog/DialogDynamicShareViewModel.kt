/*
 * Loads one post's detail into data for the sheet and sends the sheet's one-shot actions through
 * justRequest, which this class overrides from BlackListViewModel. Each action posts the given
 * request, shows the server message on success and, when asked, tells the listener so the sheet
 * can close. On failure no code here runs.
 */
package com.galnera.application.ui.index1.dynamic.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.galnera.application.ui.index1.dynamic.DynamicDetailApi
import com.galnera.application.ui.index1.dynamic.like.CollectionDtApi
import com.galnera.application.ui.index4.setting.blacklist.BlackListViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback

/** The share sheet's actions on a dynamic: its flags (collected, author blocked), collect, block, report. */
class DialogDynamicShareViewModel : BlackListViewModel() {
    /**
     * The private mutable holder behind the read-only data, so only this class can publish a
     * detail.
     */
    private val bean = MutableLiveData<DynamicDetailApi.Bean>()
    val data: LiveData<DynamicDetailApi.Bean> get() = bean

    fun requestData(dt_id: Int) {
        EasyHttp.post(this).api(DynamicDetailApi().setParameters(dt_id))
            .request(object : HttpCallback<HttpBaseData<DynamicDetailApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<DynamicDetailApi.Bean>?) {
                    // A null data (the post is gone) is published as it is, so observers must
                    // handle null.
                    bean.value = result?.data
                }
            })
    }

    fun collect(dt_id: Int) = justRequest(CollectionDtApi().setParameters(dt_id), true)

    /** Sends the request; on success shows the server's message and reports 1 (the sheet closes) when finish. */
    override fun justRequest(api: IRequestApi, finish: Boolean) {
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>?) {
                ToastUtils.showShort(result?.message)
                if (finish) mOnRequestSucceedListener?.result(1, "")
            }
        })
    }
}
