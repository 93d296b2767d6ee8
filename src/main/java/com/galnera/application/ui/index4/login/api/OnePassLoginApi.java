/*
 * Posts the two tokens of the one-tap login.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class OnePassLoginApi implements IRequestApi {
    private String access_token;
    private String yd_token;

    @Override
    public String getApi() {
        return "api/user/onepass_login";
    }

    /**
     * The camelCase arguments land in the snake_case fields, and those field names, access_token
     * and yd_token, are the keys that get sent.
     */
    public OnePassLoginApi setParameters(String accessToken, String ydToken) {
        this.access_token = accessToken;
        this.yd_token = ydToken;
        return this;
    }
}
