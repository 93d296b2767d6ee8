/*
 * Requests one page of followed users, ten per page. setPage and setUser_id each store a parameter
 * and return this for chaining, and page stays 0 until it is set.
 */
package com.galnera.application.ui.index3.friend;

import com.hjq.http.config.IRequestApi;

/** The users someone follows (user_id null = me); rows are FriendListBean. */
public final class FollowsListApi implements IRequestApi {
    private int page;
    private int listrow = 10;
    private String user_id;

    public FollowsListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public FollowsListApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userfollow/my_follow_list";
    }
}
