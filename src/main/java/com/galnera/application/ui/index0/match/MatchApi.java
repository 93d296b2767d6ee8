/*
 * Request for the match endpoint api/index/pipei, carrying a gender and an online-only flag, both
 * as strings.
 */
package com.galnera.application.ui.index0.match;

import com.hjq.http.config.IRequestApi;

public final class MatchApi implements IRequestApi {

    /**
     * 性别
     */
    private String gender;
    /**
     * 是否仅在线
     */
    private String online_only;

    /**
     * Each setter returns this, so one request can be built in a chain of calls.
     */
    public MatchApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public MatchApi setOnlineOnly(String online_only) {
        this.online_only = online_only;
        return this;
    }

    @Override
    public String getApi() {
        return "api/index/pipei";
    }
}
