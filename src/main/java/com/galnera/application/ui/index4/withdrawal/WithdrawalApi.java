/*
 * Request for api/Takecash/take_cash carrying freemoney, rc_id and type; here rc_id is a String,
 * unlike the int rc_id of the recharge requests, so callers pass it already as text.
 */
package com.galnera.application.ui.index4.withdrawal;

import com.hjq.http.config.IRequestApi;

public final class WithdrawalApi implements IRequestApi {
    private String freemoney;
    private String rc_id;
    private int type;

    public WithdrawalApi setFreemoney(String freemoney) {
        this.freemoney = freemoney;
        return this;
    }

    public WithdrawalApi setRc_id(String rc_id) {
        this.rc_id = rc_id;
        return this;
    }

    public WithdrawalApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "api/Takecash/take_cash";   //提现接口
    }
}
