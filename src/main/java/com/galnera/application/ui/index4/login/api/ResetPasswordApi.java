/*
 * Posts a password reset carrying newpassword, mobile, captcha and countrycode, each set by its
 * own chained setter and sent under its field name.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class ResetPasswordApi implements IRequestApi {
    /**
     * Unlike ChangePasswordApi, this request sends the new password together with mobile, captcha
     * and countrycode.
     */
    private String newpassword;
    private String mobile;
    private String captcha;
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/resetpwd";
    }

    public ResetPasswordApi setNewpassword(String newpassword) {
        this.newpassword = newpassword;
        return this;
    }

    public ResetPasswordApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ResetPasswordApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public ResetPasswordApi setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
