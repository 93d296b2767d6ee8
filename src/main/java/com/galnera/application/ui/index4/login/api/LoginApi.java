/*
 * Posts a mobile login with mobile, captcha and countrycode, each set through a chained setter and
 * sent under its field name. Any field left unset stays null.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class LoginApi implements IRequestApi {
    private String mobile;
    private String captcha;
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/mobilelogin";
    }

    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public LoginApi setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
