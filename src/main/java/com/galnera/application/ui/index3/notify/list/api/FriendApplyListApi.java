/*
 * Requests one page of api/userfollow/newfriend_list; setParameters sets only the page number, and
 * setPageSize overrides the default of 10 rows.
 */
package com.galnera.application.ui.index3.notify.list.api;

import com.hjq.http.config.IRequestApi;

/**
 * 好友申请列表
 */
public final class FriendApplyListApi implements IRequestApi {

    // 页码，从1开始
    private   int page;

    private   int listrow=10;

    public FriendApplyListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    public FriendApplyListApi setPageSize(int listrow) {
        this.listrow = listrow;
        return this;
    }


    @Override
    public String getApi() {
        return "api/userfollow/newfriend_list";
    }
}
