/*
 * Requests one page of api/relation/audit_lists; setParameters sets the page, and setPageSize
 * replaces the default page size.
 */
package com.galnera.application.ui.index3.notify.list.api;

import com.hjq.http.config.IRequestApi;

/**
 * 异性关系申请通知
 */
public final class RelationshipApplyListApi implements IRequestApi {

    // 页码，从1开始
    private   int page;

    /**
     * Defaults to 4 rows per page, unlike the 10 used by the friend list requests.
     */
    private   int listrow=4;

    public RelationshipApplyListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    public RelationshipApplyListApi setPageSize(int listrow) {
        this.listrow = listrow;
        return this;
    }


    @Override
    public String getApi() {
        return "api/relation/audit_lists";
    }
}
