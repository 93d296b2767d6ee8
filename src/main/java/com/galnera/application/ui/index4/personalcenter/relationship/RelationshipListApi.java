/*
 * Request sending only uid. Each answer row is a relation type with its name and price, plus the
 * partner's record when the slot is taken.
 */
package com.galnera.application.ui.index4.personalcenter.relationship;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** A user's relationship slots: one per relation type, with the bound partner in info (null = free). */
public final class RelationshipListApi implements IRequestApi {
    /**
     * The user whose relationship slots are listed.
     */
    private String uid;

    public RelationshipListApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String getApi() {
        return "api/relation/user_relation_list";
    }

    @Data
    public static class Bean {
        private int id;
        private String name;
        private String price;
        /**
         * Null for a free slot, so readers must check it before reading the partner's fields.
         */
        private InfoBean info;

        @Data
        public static class InfoBean {
            private int id;
            private int uid;
            private int to_uid;
            private int relation_id;
            private String nickname;
            private String avatar;
            private int can_cancel;
        }
    }
}
