/*
 * Holds the account security screen's server calls, each sent as an EasyHttp post. requestData
 * fetches the user, publishes it on data, caches it in MyApplication and then updates the IM user
 * info. wxBind shows a toast and reports type 1 through the inherited listener, which makes the
 * activity fetch the user again. alipayBind posts an auth code, and requestVersionData publishes
 * version info on versionData. onStart clears dialogAllowedShow before the base handling at the
 * start of every request.
 */
package com.galnera.application.ui.index4.setting.accountsecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.setting.VersionUpgradeApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.application.utils.tim.MyIMUtils
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

import okhttp3.Call

class AccountSecurityViewModel : BaseViewModel() {
    /**
     * The mutable holders are internal; observers use the read-only data and versionData views
     * declared below.
     */
    internal val userBean by lazy { MutableLiveData<UserBean>() }
    internal val versionBean by lazy { MutableLiveData<VersionUpgradeApi.Bean>() }

    val data: LiveData<UserBean> get() = userBean

    fun requestData(){
        EasyHttp.post(this)
            .api(UserInfoApi())
            .request(object :HttpCallback<HttpBaseData<UserBean>>(this){
                override fun onSucceed(data: HttpBaseData<UserBean>?) {
                    // A null response leaves the previous user value in place.
                    if(data == null) return
                    userBean.value = data.data
                    // Reading userBean.value back caches the same object observers receive, which
                    // is null when data.data is null.
                    MyApplication.getInstance().setUser(userBean.value)
                    // Called after setUser, so the IM update runs once the new user is already
                    // cached.
                    MyIMUtils.updateIMUserInfo()
                }
            })
    }

    fun wxBind(wechat_openid :String) {
        EasyHttp.post(this)
            .api(WxBindApi().setWechatOpenid(wechat_openid))
            .request(object :HttpCallback<HttpBaseData<String>>(this){
                override fun onSucceed(data: HttpBaseData<String>?) {
                    if (data == null) return
                    ToastUtils.showShort("绑定成功")
                    // Reports type 1 with an empty payload; AccountSecurityActivity answers type 1
                    // by calling requestData.
                    mOnRequestSucceedListener?.result(1, "")
                }
            })
    }

    fun alipayBind(auth_code :String){
        EasyHttp.post(this)
            .api(BindAlipayAccountApi().setAuthCode(auth_code))
            .request(object :HttpCallback<HttpBaseData<Any>>(this){
                override fun onSucceed(data: HttpBaseData<Any>?) {
                }
            })
    }

    val versionData: LiveData<VersionUpgradeApi.Bean> get() = versionBean

    fun requestVersionData(){
        EasyHttp.post(this)
            .api(VersionUpgradeApi())
            .request(object :HttpCallback<HttpBaseData<VersionUpgradeApi.Bean>>(this){
                override fun onSucceed(data: HttpBaseData<VersionUpgradeApi.Bean>?) {
                    // As with the user fetch, a null response keeps the last version value.
                    if(data == null) return
                    versionBean.value = data.data
                }
            })
    }

    override fun onStart(call: Call?) {
        // Set before the base onStart, so the flag is already false while the base class handles
        // the start of each request from this view model.
        dialogAllowedShow = false
        super.onStart(call)
    }

}
