/*
 * Posts a keyword through PersonalCenterApi. When the response carries a user, it reports type 1
 * with that user's id through mOnRequestSucceedListener, and SearchActivity reacts to type 1 by
 * rerunning its search.
 */
package com.galnera.application.ui.index3.search

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterApi
import com.galnera.application.ui.main.UserBean
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class SearchViewModel : BaseViewModel() {
    override fun onStart(call: Call?) {
        super.onStart(call)
    }

    fun requestData(keyword:String){
        EasyHttp.post(this)
            .api(PersonalCenterApi().setParameters(keyword))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {

                override fun onSucceed(data: HttpBaseData<UserBean>?) {
                    // A null response or a null user ends the callback silently, so the listener
                    // fires only when a user came back.
                    if (data==null){
                        return
                    }
                    if (data.data==null){
                        return
                    }
                    mOnRequestSucceedListener.result(1, data.data?.id)
                }
            })
    }
}
