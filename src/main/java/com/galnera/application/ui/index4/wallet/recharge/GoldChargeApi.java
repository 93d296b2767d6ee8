/*
 * Request for api/pay/gold_recharge carrying rc_id, pay_type and freemoney through chained
 * setters; freemoney is held as a String, so the caller formats the amount, and rc_id stays 0 if
 * it is never set.
 */
package com.galnera.application.ui.index4.wallet.recharge;

import com.hjq.http.config.IRequestApi;

public final class GoldChargeApi implements IRequestApi {

    private int rc_id;
    private String pay_type;
    private String freemoney;


    public GoldChargeApi setRc_id(int rc_id){
        this.rc_id = rc_id;
        return  this;
    }

    public GoldChargeApi setPay_type(String pay_type) {
        this.pay_type = pay_type;
        return this;
    }


    public GoldChargeApi setFreemoney(String freemoney) {
        this.freemoney = freemoney;
        return this;
    }

    @Override
    public String getApi() {
        return "api/pay/gold_recharge";
    }
}
