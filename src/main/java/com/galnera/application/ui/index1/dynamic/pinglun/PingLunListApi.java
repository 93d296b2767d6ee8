/*
 * Requests a post's comment list, ten per page. Each Bean is a comment with its first replies in
 * child_list and paging hints for the rest.
 */
package com.galnera.application.ui.index1.dynamic.pinglun;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.Data;

/** A dynamic's comments (floors) with a preview of their replies; last_id > 0 continues after that comment. */
public final class PingLunListApi implements IRequestApi {
    private int id;
    private int page;
    private int last_id;
    private int listrow = 10;

    /**
     * A shortcut for the first load: it passes lastId 0, which sets no continuation point.
     */
    public PingLunListApi setParameters(int dtId, int page) {
        return setParameters(dtId, page, 0);
    }

    /**
     * The full form: for example, (12, 2, 305) asks for page 2 of post 12 after comment 305. It
     * returns this for chaining.
     */
    public PingLunListApi setParameters(int dtId, int page, int lastId) {
        this.id = dtId;
        this.page = page;
        this.last_id = lastId;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/answer_list";
    }

    @Data
    public static class Bean {
        private int id;
        private int dt_id;
        private int user_id;
        /**
         * floor is a String, so the label is shown as the server sends it.
         */
        private String floor;
        private String avatar;
        private String nickname;
        private String age;
        private String attribute;
        private int gender;
        private String content;
        private String createtime_text;
        private int goodnum;
        private int is_good;
        private int is_author;
        private List<ChildBean> child_list;
        private int child_has_more;
        private int child_total;

        @Data
        public static class ChildBean {
            private String nickname;
            private int is_author;
            private String reply_text;
            private String content;
        }
    }
}
