/*
 * Fetches the current user and the banned-word list through EasyHttp, passing itself to each
 * request. RequestDataCallback writes the user into userBean, which is internal so the callback
 * can set it. Screens observe it read-only through data.
 */
package com.galnera.application.ui.index4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.galnera.application.ui.index1.api.BanWordApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import okhttp3.Call

class Index4ViewModel : BaseViewModel() {

    internal val userBean by lazy { MutableLiveData<UserBean>() }
    val data: LiveData<UserBean> get() = userBean

    fun requestData() {
        EasyHttp.post(this).api(UserInfoApi()).request(RequestDataCallback(this))
    }
    fun getBanWord(){
        EasyHttp.post(this).api(BanWordApi()).request(BanWordCallback(this))
    }

    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
