/*
 * Loads the exchange tiers and the balance. The page is sent as set, and it is 0 until
 * setParameters is called.
 */
package com.galnera.application.ui.index4.exchange;

import com.hjq.http.config.IRequestApi;

public final class ExchangeListApi implements IRequestApi {
    private int page;

    public ExchangeListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userwallet/exchange_config";
    }
}
