/*
 * Paged request sending page and listrow; each answer row describes one blocked user.
 */
package com.galnera.application.ui.index4.setting.blacklist;

import com.hjq.http.config.IRequestApi;

/** One page of the users I blacklisted. */
public final class BlackListApi implements IRequestApi {
    private int page;
    /**
     * Ten per page; no setter changes it.
     */
    private int listrow = 10;

    @Override
    public String getApi() {
        return "api/userblack/my_black_list";
    }

    public BlackListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    public static class Bean {
        public int id;
        public String avatar;
        /**
         * Starts as an empty string rather than null.
         */
        public String nickname = "";
        public String username;
        public int gender;
        public int is_vip;
        public int idcard_status;
    }
}
