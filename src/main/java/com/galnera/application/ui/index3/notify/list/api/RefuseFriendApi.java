/*
 * Carries one string msg_id to api/userfollow/refuse_newfriend, stored by a setter that returns
 * this for chaining.
 */
package com.galnera.application.ui.index3.notify.list.api;

import com.hjq.http.config.IRequestApi;

/**
 * 拒绝好友申请
 */
public final class RefuseFriendApi implements IRequestApi {

    private String msg_id;

    public RefuseFriendApi setMsg_id(String msg_id) {
        this.msg_id = msg_id;
        return this;
    }


    @Override
    public String getApi() {
        return "api/userfollow/refuse_newfriend";
    }
}
