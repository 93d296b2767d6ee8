/*
 * Fetches one user's profile over HTTP and publishes it through LiveData that the fragment
 * observes. The request is a POST of PersonalCenterApi4, and the parsed response's data replaces
 * the current value.
 */
package com.galnera.application.ui.index4.personalcenter.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index0.nearby.HelloViewModel
import com.galnera.application.ui.index4.personalcenter.PersonalCenterApi4
import com.galnera.application.ui.main.UserBean
import com.galnera.mylibrary.net.model.HttpBaseData
import okhttp3.Call

class InfoViewModel : HelloViewModel() {
    private val userBean: MutableLiveData<UserBean> by lazy { MutableLiveData<UserBean>() }
    /**
     * Observers get a read-only view, so only this class can set the value.
     */
    val userBean_2: LiveData<UserBean> get() = userBean


    fun getOtherUserInfo(uid: String) {
        val api = PersonalCenterApi4().setParameters(uid)
        // An empty uid means the logged-in user, so that user's id is sent instead.
        if (uid.isEmpty()) api.setParameters(MyApplication.getInstance().userId_2)

        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>?) {
                    // A null response leaves the previous value in place. A response whose data is
                    // null still overwrites the value with null.
                    if (result == null) return
                    userBean.value = result.data
                }
            })
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }
}
