/*
 * Paged request sending page, listrow and user_id. Each answer row gives a gift's image, name and
 * how many were received.
 */
package com.galnera.application.ui.index4.personalcenter.giftwall;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** The gifts a user has received, one row per gift with its count ("" user_id = me). */
public final class GiftWallListApi implements IRequestApi {
    private int page;
    /**
     * Twenty rows per page, with no setter to change it.
     */
    private int listrow = 20;
    private String user_id;

    public GiftWallListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GiftWallListApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/gift/wall";
    }

    @Data
    public static class Bean {
        private String image;
        private String name;
        private int number;
    }
}
