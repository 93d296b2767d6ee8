/*
 * Builds a paged query to api/userwallet/my_gold_log. The type and the page can be chained in,
 * while listrow keeps ten rows per page because it has no setter.
 */
package com.galnera.application.ui.index4.moneyhistory.api;

import com.hjq.http.config.IRequestApi;

public final class ExchangeHistoryApi implements IRequestApi {

    /**
     * type starts at 22. GoldHistoryApi hits the same endpoint with type 0 unless setType changes
     * it.
     */
    private int type = 22;
    private int page;
    private int listrow = 10;

    public ExchangeHistoryApi setType(int type) {
        this.type = type;
        return this;
    }

    public ExchangeHistoryApi setPage(int page) {
        this.page = page;
        return this;
    }


    @Override
    public String getApi() {
        return "api/userwallet/my_gold_log";
    }
}
