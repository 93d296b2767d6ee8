/*
 * Requests one comment floor, ten replies per page. setParameters sets the comment id, the page
 * and the last reply id seen, and the reply is one Bean holding the root comment and its page of
 * children.
 */
package com.galnera.application.ui.index1.dynamic.pinglun.detail;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.Data;

/** A comment floor: the root comment and one page of its replies (after last_id when > 0). */
public final class PingLunDetailApi implements IRequestApi {
    private int id;
    private int page;
    private int last_id;
    private int listrow = 10;

    /**
     * For example, (88, 1, 0) loads the first replies of comment 88, and a positive lastId
     * continues after that reply instead.
     */
    public PingLunDetailApi setParameters(int id, int page, int lastId) {
        this.id = id;
        this.page = page;
        this.last_id = lastId;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/answer_detail";
    }

    @Data
    public static class Bean {
        private int id;
        private int dt_id;
        /**
         * Unlike in PingLunListApi.Bean, user_id and gender are Strings here and the counts are
         * nullable Integers, so values from the two beans need converting before they are
         * compared.
         */
        private String user_id;
        private String floor;
        private String avatar;
        private String nickname;
        private String age;
        private String attribute;
        private String gender;
        private String content;
        private String createtime_text;
        private Integer goodnum;
        private Integer is_good;
        private Integer is_author;
        private Integer answernumber;
        private List<ChildBean> child;
        /**
         * These are nullable Integers, so a missing value is null rather than 0: check for null
         * before unboxing in Java, or use ?: in Kotlin.
         */
        private Integer child_last_id;
        private Integer child_has_more;

        @Data
        public static class ChildBean {
            private int id;
            private int dt_id;
            private int user_id;
            private String avatar;
            private String nickname;
            private String age;
            private String attribute;
            private Integer gender;
            private String content;
            private String reply_text;
            private String createtime_text;
            private Integer goodnum;
            private Integer is_good;
            private Integer is_author;
        }
    }
}
