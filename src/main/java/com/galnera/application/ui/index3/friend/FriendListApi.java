/*
 * Requests one page of api/userfollow/my_friend_list, with page and type set through chainable
 * setters.
 */
package com.galnera.application.ui.index3.friend;

import com.hjq.http.config.IRequestApi;

/**
 * 好友列表
 */
public final class FriendListApi implements IRequestApi {

    // 页码，从1开始
    private  int page;

    /**
     * Fixed at 10 rows per page; this class offers no setter for it.
     */
    private  int listrow=10;


    //0默认列表，1 搜索关注
    private  int type;

    public FriendListApi setPage(int page) {
        this.page = page;
        return this;
    }


    public FriendListApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userfollow/my_friend_list";
    }
}
