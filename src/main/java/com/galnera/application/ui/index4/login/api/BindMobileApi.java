/*
 * Posts a mobile binding using four chained string setters for mobile, captcha, code and
 * countrycode, each sent under its field name.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class BindMobileApi implements IRequestApi {
    private String mobile;
    private String captcha;
    /**
     * code and captcha are separate parameters; setCode fills only code.
     */
    private String code;
    /**
     * Stays null if setCountrycode is not called.
     */
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/bindmobile";
    }

    public BindMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public BindMobileApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public BindMobileApi setCode(String code) {
        this.code = code;
        return this;
    }

    public BindMobileApi setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
