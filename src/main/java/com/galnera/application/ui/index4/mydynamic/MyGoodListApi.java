/*
 * Requests one page of api/topicdongtai/my_good. page starts at 0 and listrow is fixed at ten.
 */
package com.galnera.application.ui.index4.mydynamic;

import com.hjq.http.config.IRequestApi;

public final class MyGoodListApi implements IRequestApi {

    private int page;
    private int listrow =10;

    public MyGoodListApi setPage(int pageNo) {
        this.page = pageNo;
        return this;
    }


    @Override
    public String getApi() {
        return "api/topicdongtai/my_good";
    }
}
