/*
 * Sends a follow request to api/userfollow/follow_one, with a target user id and an optional
 * msg_id.
 */
package com.galnera.application.ui.index4.personalcenter.api;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class FollowApi implements IRequestApi {
    /**
     * The HttpRename annotation makes the library send this field as follow_uid, so the value from
     * setParameters goes out under that name.
     */
    @HttpRename("follow_uid")
    private String user_id;
    private String msg_id;

    public FollowApi setParameters(String user_id) {
        this.user_id = user_id;
        return this;
    }


    public FollowApi setMsg_id(String msg_id) {
        this.msg_id = msg_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userfollow/follow_one";
    }
}
