/*
 * Posts the single code parameter, which is set through setCode.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class WxLoginApi implements IRequestApi {
    private String code;

    @Override
    public String getApi() {
        return "api/user/wxlogin";
    }

    public WxLoginApi setCode(String code) {
        this.code = code;
        return this;
    }
}
