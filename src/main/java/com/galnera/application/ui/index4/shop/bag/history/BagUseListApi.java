/*
 * Request description for the api/lianmeng/my_decorate_uselog endpoint, carrying a fixed page size
 * of 10 and a caller-set page number.
 */
package com.galnera.application.ui.index4.shop.bag.history;

import com.hjq.http.config.IRequestApi;

public final class BagUseListApi implements IRequestApi {

    private int listrow = 10;
    private int page;

    public BagUseListApi setPage(int pageNo) {
        this.page = pageNo;
        return this;
    }

    @Override
    public String getApi() {
        return "api/lianmeng/my_decorate_uselog";
    }
}
