/*
 * Binds an Alipay account. id and pay_no are filled by chained setters and sent to the path getApi
 * returns; the request carries no other fields.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.alipaybind;

import com.hjq.http.config.IRequestApi;

public final class AlipayBindApi implements IRequestApi {


    //id 认证id

    //pay_no 支付宝账号

    @Override
    public String getApi() {
        return "api/Userbank/bindAlipay";
    }

    private String id;

    private String pay_no;

    public AlipayBindApi setId(final String id) {
        this.id = id;
        return this;
    }

    public AlipayBindApi setPay_no(final String pay_no) {
        this.pay_no = pay_no;
        return this;
    }
}
