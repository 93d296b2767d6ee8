/*
 * Pages through my invitees. setPage sets the page, which is 0 until called, and listrow stays 10
 * because nothing changes it.
 */
package com.galnera.application.ui.index4.invite;

import com.hjq.http.config.IRequestApi;

/** One page of the users I invited (InviteApi.Bean.UserListBean rows). */
public final class MyInviteUserApi implements IRequestApi {
    private int page;
    private int listrow = 10;

    public MyInviteUserApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userintro/user_list";
    }
}
