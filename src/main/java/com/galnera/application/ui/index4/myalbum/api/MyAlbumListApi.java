/*
 * Builds a paged query to app-api/member/user-photo/page. Chained setters fill the page, the page
 * size and optional filters for type, status, audit status and user id.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

public final class MyAlbumListApi implements IRequestApi {
    private String type;
    private int page;
    private int listrow = 10;
    /**
     * status, auditStatus, userId and type stay null until their setters run.
     */
    private String status;
    private String auditStatus;
    private String userId;

    /**
     * Writes the same field as setPageNo, so whichever of the two is called last decides the page.
     */
    public MyAlbumListApi setPage(int pageNo) {
        this.page = pageNo;
        return this;
    }

    public MyAlbumListApi setPageNo(int pageNo) {
        this.page = pageNo;
        return this;
    }

    /**
     * Replaces the default of ten rows. The value is not checked, so zero or a negative number is
     * stored as given.
     */
    public MyAlbumListApi setPageSize(int pageSize) {
        this.listrow = pageSize;
        return this;
    }

    public MyAlbumListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }


    public MyAlbumListApi setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }


    public MyAlbumListApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public MyAlbumListApi setType(String type) {
        this.type = type;
        return this;
    }


    @Override
    public String getApi() {
        return "app-api/member/user-photo/page";
    }
}
