/*
 * Request for api/pay/vip_recharge carrying rc_id and pay_type, both set by chained setters;
 * unlike the gold recharge request, it has no freemoney field.
 */
package com.galnera.application.ui.index4.vip;

import com.hjq.http.config.IRequestApi;

public final class VipRechargeApi implements IRequestApi {
    private int rc_id;                             //充值档位ID
    private String pay_type;

    public VipRechargeApi setRc_id(int rc_id) {
        this.rc_id = rc_id;
        return this;
    }

    public VipRechargeApi setPay_type(String pay_type) {
        this.pay_type = pay_type;
        return this;
    }

    @Override
    public String getApi() {
        return "api/pay/vip_recharge";
    }
}
