/*
 * Requests one page of a post's gift senders: setParameters fills in the post id and page, and
 * listrow fixes ten rows per page.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

/** Who sent gifts to a dynamic (rows are LikeListApi.Bean with count). */
public final class GiftListApi implements IRequestApi {
    private int id;
    private int page;
    private int listrow = 10;

    public GiftListApi setParameters(int dt_id, int page) {
        this.id = dt_id;
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/gift_list";
    }
}
