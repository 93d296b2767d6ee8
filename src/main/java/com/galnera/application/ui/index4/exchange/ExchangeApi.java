/*
 * Posts an exchange from income to gold. The rc_id and freemoney values are set through chained
 * setters, one for each.
 */
package com.galnera.application.ui.index4.exchange;

import com.hjq.http.config.IRequestApi;

/** Income to gold: a tier (rc_id) or a custom amount in yuan (freemoney). */
public final class ExchangeApi implements IRequestApi {
    /**
     * This is a primitive int, so it stays 0 when only setFreemoney is called.
     */
    private int rc_id;
    private String freemoney;

    public ExchangeApi setRc_id(int rc_id) {
        this.rc_id = rc_id;
        return this;
    }

    public ExchangeApi setFreemoney(String freemoney) {
        this.freemoney = freemoney;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userwallet/exchange";
    }
}
