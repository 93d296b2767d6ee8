/*
 * Request posting one field, auth_code, which is set through setAuthCode before sending.
 */
package com.galnera.application.ui.index4.setting.accountsecurity;

import com.hjq.http.config.IRequestApi;

/** Binds the Alipay account behind an Alipay authorization code. */
public final class BindAlipayAccountApi implements IRequestApi {
    /**
     * The authorization code handed back by Alipay, sent under this name.
     */
    private String auth_code;

    @Override
    public String getApi() {
        return "api/Userbank/bindAlipayAuth";
    }

    public BindAlipayAccountApi setAuthCode(String auth_code) {
        this.auth_code = auth_code;
        return this;
    }
}
