/*
 * Holds the invite image URL for DialogShare. requestList posts InviteBannerApi with backgroundUrl
 * and hands the response to DialogShareRequestListListener, built with this view model, and the
 * dialog reads the URL through banner_2.
 */
package com.galnera.application.ui.index4.invite.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.galnera.application.ui.index4.invite.InviteBannerApi
import com.galnera.mylibrary.base.BaseViewModel

class DialogShareViewModel : BaseViewModel() {
    /**
     * banner图地址
      */
    internal val banner by lazy {
        MutableLiveData<String>()
    }
     /**
      * Returns the same banner object typed as read-only LiveData, so the dialog can observe
      * values but not set them.
      */
     val banner_2:LiveData<String>
        get() = banner

    /**
     * 获取banner图数据列表
     * @param backgroundUrl
     */
    fun requestList(backgroundUrl: String){
        EasyHttp.post(this)
            .api(InviteBannerApi().setParameters(backgroundUrl))
            .request(
                DialogShareRequestListListener (
                this)
            )
    }

}
