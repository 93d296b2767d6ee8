/*
 * Requests one page of api/userfollow/my_fans_list; page, type and user_id come from chainable
 * setters, while listrow stays at 10 because no setter changes it.
 */
package com.galnera.application.ui.index3.friend;

import com.hjq.http.config.IRequestApi;

/**
 * 粉丝列表
 */
public final class FansListApi implements IRequestApi {


    // 页码，从1开始
    private  int page;


    private  int listrow=10;

    //0搜索，1搜关注
    private  int type;

    /**
     * Null unless setUser_id is called.
     */
    private  String user_id;


    public FansListApi setPage(int page) {
        this.page = page;
        return this;
    }


    public FansListApi setType(int type) {
        this.type = type;
        return this;
    }
    public FansListApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userfollow/my_fans_list";
    }
}
