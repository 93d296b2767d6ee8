/*
 * Paged request for api/topicdongtai/my_lists with uid, page and listrow all settable by chaining;
 * listrow starts at 10 and is the only page size among these requests that a caller can change.
 */
package com.galnera.application.ui.index4.userdynamic;

import com.hjq.http.config.IRequestApi;

public final class UserDynamicListApi implements IRequestApi {
    private String uid;
    private int page,
    listrow = 10;

    public UserDynamicListApi setPage(int pageNo) {
        this.page = pageNo;
        return this;
    }

    public UserDynamicListApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public UserDynamicListApi setListrow(int listrow) {
        this.listrow = listrow;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/my_lists";
    }     //我的动态列表

}
