/*
 * Loads my profile into getUserBean and saves greeting text or voice through one shared request
 * path. setGreetText and setGreetVoice differ only in which SetGreetApi field they fill and which
 * code they pass on. The listener's first argument therefore tells which save finished.
 */
package com.galnera.application.ui.index4.zhaohu

import androidx.lifecycle.MutableLiveData
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** My greeting (text and voice) as part of my user info; a saved text reports 1, a saved voice 2. */
class ZhaoHuViewModel : BaseViewModel() {
    val getUserBean = MutableLiveData<UserBean>()

    fun getMyUserInfo() {
        EasyHttp.post(this).api(UserInfoApi()).request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
            override fun onSucceed(result: HttpBaseData<UserBean>?) {
                getUserBean.value = result?.data ?: return
            }
        })
    }

    fun setGreetText(text: String) = greet(SetGreetApi().setGreetText(text), 1)

    fun setGreetVoice(url: String) = greet(SetGreetApi().setGreetVoice(url), 2)

    private fun greet(api: SetGreetApi, type: Int) {
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>?) {
                // Unlike the loaders, a null message does not stop the call: the listener still
                // gets the code, with null as its second argument.
                mOnRequestSucceedListener?.result(type, result?.message)
            }
        })
    }
}
