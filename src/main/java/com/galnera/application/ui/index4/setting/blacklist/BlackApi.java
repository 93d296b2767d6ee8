/*
 * Request posting the single field black_uid, which is set through setParameters.
 */
package com.galnera.application.ui.index4.setting.blacklist;

import com.hjq.http.config.IRequestApi;

/** Blacklists a user (the counterpart of CancelBlackApi). */
public final class BlackApi implements IRequestApi {
    /**
     * Id of the user to block, sent under this field name.
     */
    private String black_uid;

    @Override
    public String getApi() {
        return "api/userblack/black_one";
    }

    public BlackApi setParameters(String black_uid) {
        this.black_uid = black_uid;
        return this;
    }
}
