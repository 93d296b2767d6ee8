/*
 * Pages through api/Takecash/take_cash_log ten rows at a time. setPage chooses which page to
 * fetch.
 */
package com.galnera.application.ui.index4.moneyhistory.api;

import com.hjq.http.config.IRequestApi;

public final class WithdrawalLogApi implements IRequestApi {

    /**
     * Stays 0 until setPage is called.
     */
    private int page;
    private int listrow = 10;

    public WithdrawalLogApi setPage(int page) {
        this.page = page;
        return this;
    }


    @Override
    public String getApi() {
        return "api/Takecash/take_cash_log";
    }
}
