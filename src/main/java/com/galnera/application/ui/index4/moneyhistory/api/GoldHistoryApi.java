/*
 * Builds a paged query to api/userwallet/my_gold_log, with a chained type and page and a fixed
 * page size of ten.
 */
package com.galnera.application.ui.index4.moneyhistory.api;

import com.hjq.http.config.IRequestApi;

public final class GoldHistoryApi implements IRequestApi {

    /**
     * Left at 0 when setType is never called. This default is the only difference from
     * ExchangeHistoryApi.
     */
    private int type;
    private int page;
    private int listrow = 10;

    public GoldHistoryApi setType(int type) {
        this.type = type;
        return this;
    }

    public GoldHistoryApi setPage(int page) {
        this.page = page;
        return this;
    }


    @Override
    public String getApi() {
        return "api/userwallet/my_gold_log";
    }
}
