/*
 * Sends the user id given to setParameters to api/userblack/un_black_one, as the black_uid
 * parameter.
 */
package com.galnera.application.ui.index4.personalcenter.api;

import com.hjq.http.config.IRequestApi;

public final class CancelBlackApi implements IRequestApi {

    private String black_uid;

    public CancelBlackApi setParameters(String black_uid) {
        this.black_uid = black_uid;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userblack/un_black_one";
    }
}
