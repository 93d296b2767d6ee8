/*
 * Request with no fields; the answer gives the bound account's id, account number and holder's
 * real name.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.alipaybind;

import com.hjq.http.config.IRequestApi;

/** The Alipay account bound for withdrawals; an empty id means none. */
public final class AlipayInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/Userbank/alipay_info";
    }

    public static class Bean {
        public String id;
        public String pay_no;
        /**
         * The account holder's real name.
         */
        public String truename;
    }
}
