/*
 * Loads the recharge configuration into observable state and submits charge orders whose response
 * shape depends on the payment method. requestData posts MyMoneyListApi and publishes the response
 * data through data. request builds a GoldChargeApi and reports success through the inherited
 * mOnRequestSucceedListener. It passes code 1 with a String for alipay, or code 2 with a WxPayInfo
 * for any other method. A null response is dropped with no callback.
 */
package com.galnera.application.ui.index4.wallet.recharge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.wallet.api.MoneyConfigViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.pay.WxPayInfo

class MyMoneyViewModel : MoneyConfigViewModel() {

    /**
     * A private mutable holder backs the read-only data property, so only this class can publish
     * values.
     */
    private val bean by lazy { MutableLiveData<MyMoneyListApi.Bean>() }
    val data: LiveData<MyMoneyListApi.Bean> get() = bean


    fun requestData(){
        EasyHttp.post(this)
            .api(MyMoneyListApi())
            .request(object : HttpCallback<HttpBaseData<MyMoneyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyMoneyListApi.Bean>?) {
                    if (result == null) {
                        return
                    }
                    // Whatever result.data holds replaces the current value seen by observers.
                    bean.value = result.data
                }
            })
    }


    fun request( rc_id:Int,pay_type:String,freemoney:String ) {
        val goldChargeApi = GoldChargeApi().setRc_id(rc_id).setPay_type(pay_type)
        // -1 is the custom-amount row's id, so only that order carries freemoney. An rc_id of 5,
        // for example, sends only rc_id and pay_type.
        if (rc_id == -1){
            goldChargeApi.setFreemoney(freemoney)
        }
        // Every pay_type other than exactly "alipay" takes the WxPayInfo branch.
        if (StringUtils.equals(pay_type,"alipay")) {
            EasyHttp.post(this)
                .api(goldChargeApi)
                .request(object : HttpCallback<HttpBaseData<String>?>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        if (result == null) {
                            return
                        }
                        val data= result.data
                        mOnRequestSucceedListener?.result(1, data)
                    }
                })
        }else{
            EasyHttp.post(this)
                .api(goldChargeApi)
                .request(object : HttpCallback<HttpBaseData<WxPayInfo>?>(this) {
                    override fun onSucceed(result: HttpBaseData<WxPayInfo>?) {
                        if (result == null) {
                            return
                        }
                        val data= result.data
                        mOnRequestSucceedListener?.result(2, data)
                    }
                })
        }
    }





}
