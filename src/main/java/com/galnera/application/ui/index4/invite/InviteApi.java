/*
 * Loads the invite page data and sends no parameters. Bean carries every figure as a string,
 * including the counts and the money sums, so callers must parse them before doing any arithmetic.
 */
package com.galnera.application.ui.index4.invite;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.Data;

/** The user's invite summary: code, rules, weekly counts and income, the latest invitees. */
public final class InviteApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/userintro/index";
    }

    @Data
    public static class Bean {
        private String introsite_activeinfo;
        private String introsite_introrule;
        private String introcode;
        private String money_sum_thisweek;
        private String money_sum_lastweek;
        private String intro_num_thisweek;
        private String intro_num_lastweek;
        private String intro_num_all;
        /**
         * The full list of invitees comes page by page from MyInviteUserApi, which returns the
         * same UserListBean rows.
         */
        private List<UserListBean> user_list;

        @Data
        public static class UserListBean {
            private String avatar;
            private String username;
            private String createtime;
        }
    }
}
