/*
 * Posts an account-and-password login with a country code. Each setter returns this, so the whole
 * request is built in one chain.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class PwdLoginApi implements IRequestApi {
    private String account;
    private String password;
    /**
     * It is sent along with account even though it is set separately, and it stays null if
     * setCountrycode is skipped.
     */
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/login";
    }

    public PwdLoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public PwdLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public PwdLoginApi setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
