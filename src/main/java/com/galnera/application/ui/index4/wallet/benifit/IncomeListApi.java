/*
 * Paged request for api/userwallet/my_money_log with a caller-set page and a fixed page size of
 * 10.
 */
package com.galnera.application.ui.index4.wallet.benifit;

import com.hjq.http.config.IRequestApi;

public final class IncomeListApi implements IRequestApi {

    private int listrow = 10;
    private int page;

    public IncomeListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userwallet/my_money_log";
    }
}
