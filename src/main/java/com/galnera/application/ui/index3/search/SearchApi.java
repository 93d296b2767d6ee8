/*
 * Searches users by the keyword given to setParameters, which is sent as the keyword parameter.
 * Each matching user comes back as a Bean.
 */
package com.galnera.application.ui.index3.search;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** Users whose nickname or TK number matches the keyword. */
public final class SearchApi implements IRequestApi {
    /**
     * Stays null until setParameters is called.
     */
    private String keyword;

    public SearchApi setParameters(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/search";
    }

    @Data
    public static class Bean {
        private int id;
        private String avatar;
        private String nickname;
        private String username;
        private String age;
        private String attribute;
        /**
         * gender, is_vip, idcard_status and is_follow are primitive ints, so a flag missing from a
         * row reads as 0.
         */
        private int gender;
        private int is_vip;
        private int idcard_status;
        private int is_follow;
    }
}
