/*
 * Requests one page of a post's likers, ten rows each. setParameters stores the post id and page
 * number and returns this, so it chains into the EasyHttp call.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** Who liked a dynamic, the latest first; rows also carry count (gifts) for GiftListApi. */
public final class LikeListApi implements IRequestApi {
    private int id;
    private int page;
    private int listrow = 10;

    public LikeListApi setParameters(int dt_id, int page) {
        this.id = dt_id;
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/good_list";
    }

    @Data
    public static class Bean {
        private int user_id;
        private String avatar;
        private String nickname;
        /**
         * createtime is kept as the server's String, unformatted.
         */
        private String createtime;
        private int count;
    }
}
