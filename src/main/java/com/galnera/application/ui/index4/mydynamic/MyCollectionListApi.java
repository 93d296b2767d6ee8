/*
 * Requests one page of api/topicdongtai/my_collect, always ten rows per page. setPage chooses the
 * page, which starts at 0.
 */
package com.galnera.application.ui.index4.mydynamic;

import com.hjq.http.config.IRequestApi;

public final class MyCollectionListApi implements IRequestApi {

    private int page;
    private int listrow = 10;

    public MyCollectionListApi setPage(int pageNo) {
        this.page = pageNo;
        return this;
    }


    @Override
    public String getApi() {
        return "api/topicdongtai/my_collect";
    }
}
