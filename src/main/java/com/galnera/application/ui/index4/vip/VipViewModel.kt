/*
 * Loads the VIP packages and the user's profile into LiveData, and places package orders whose
 * response type depends on the payment method. Every call goes through EasyHttp, bound to this
 * view model. A success with a null body or null data is dropped without notifying anyone. Order
 * results go to the inherited listener with a code that tells the two response types apart.
 */
package com.galnera.application.ui.index4.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.pay.WxPayInfo
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** VIP packages (loaded on first read), the user's VIP state, and package orders: result(1, alipay order) or result(2, WxPayInfo). */
class VipViewModel : BaseViewModel() {
    /**
     * The first read of vipItems_2 creates the LiveData and sends the request. If requestVipItems
     * is called before that read, its callback runs this initializer when it first touches
     * vipItems, and that sends a second request.
     */
    private val vipItems by lazy { MutableLiveData<VipListApi.Bean>().also { requestVipItems() } }
    val vipItems_2: LiveData<VipListApi.Bean> get() = vipItems

    private val userBean = MutableLiveData<UserBean>()
    val userBean_2: LiveData<UserBean> get() = userBean

    fun requestVipItems() {
        EasyHttp.post(this).api(VipListApi()).request(object : HttpCallback<HttpBaseData<VipListApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<VipListApi.Bean>?) {
                vipItems.value = result?.data ?: return
            }
        })
    }

    fun getMyUserInfo() {
        EasyHttp.post(this).api(UserInfoApi()).request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
            override fun onSucceed(result: HttpBaseData<UserBean>?) {
                userBean.value = result?.data ?: return
            }
        })
    }

    /**
     * Any pay_type other than "alipay", including null, takes the WxPayInfo branch. Both branches
     * send the same VipRechargeApi, built from rc_id and pay_type.
     */
    fun request(rc_id: Int, pay_type: String) {
        val api = VipRechargeApi().setRc_id(rc_id).setPay_type(pay_type)
        if (StringUtils.equals(pay_type, "alipay")) {
            EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result?.data ?: return)
                }
            })
        } else {
            EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<WxPayInfo>>(this) {
                override fun onSucceed(result: HttpBaseData<WxPayInfo>?) {
                    mOnRequestSucceedListener?.result(2, result?.data ?: return)
                }
            })
        }
    }
}
