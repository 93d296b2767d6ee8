/*
 * Request that sends the entered code as introcode, its only field.
 */
package com.galnera.application.ui.index4.personalcenter.edit.api;

import com.hjq.http.config.IRequestApi;

/** Binds the inviter: the invite code (TK号) typed by the user. */
public final class InviteCodeApi implements IRequestApi {
    private String introcode;

    /**
     * The code is taken as given; nothing here trims or checks it.
     */
    public InviteCodeApi setParameters(String introcode) {
        this.introcode = introcode;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userintro/bind_introcode";
    }
}
