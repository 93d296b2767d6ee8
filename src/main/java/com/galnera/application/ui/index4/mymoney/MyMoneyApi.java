/*
 * Describes the wallet request, which has no fields, and its answer: gold as a number and money as
 * text.
 */
package com.galnera.application.ui.index4.mymoney;

import com.hjq.http.config.IRequestApi;

/** The wallet balance (gold). */
public final class MyMoneyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/userwallet/my_wallet";
    }

    public static class Bean {
        public Integer gold;
        public String money;
    }
}
