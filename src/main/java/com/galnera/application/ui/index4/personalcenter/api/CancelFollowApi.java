/*
 * Request that ends following one user; the target id is its only field.
 */
package com.galnera.application.ui.index4.personalcenter.api;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/** Stops following a user (the counterpart of FollowApi). */
public final class CancelFollowApi implements IRequestApi {
    /**
     * Sent under the name follow_uid rather than the field's own name.
     */
    @HttpRename("follow_uid")
    private String user_id;

    public CancelFollowApi setParameters(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userfollow/cancel_follow_one";
    }
}
