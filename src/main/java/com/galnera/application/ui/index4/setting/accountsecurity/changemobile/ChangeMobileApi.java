/*
 * Changes the account's mobile number using four values, oldcaptcha, mobile, captcha and
 * countrycode, each set through a chained setter.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changemobile;

import com.hjq.http.config.IRequestApi;

public final class ChangeMobileApi implements IRequestApi {


    //oldcaptcha 原手机号短信验证码

    //mobile 需要更换的手机号

    //captcha 验证码

    //countrycode 国家编号

    @Override
    public String getApi() {
        return "api/user/changemobile";
    }

    private String oldcaptcha;

    private String mobile;

    private String captcha;

    private String countrycode;

    public ChangeMobileApi setOldcaptcha(final String oldcaptcha) {
        this.oldcaptcha = oldcaptcha;
        return this;
    }

    public ChangeMobileApi setMobile(final String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * setCode fills the captcha field, so the setter name differs from the parameter it sets.
     */
    public ChangeMobileApi setCode(final String code) {
        this.captcha = code;
        return this;
    }

    public ChangeMobileApi setCountrycode(final String countrycode) {
        // Removes every plus sign and then trims, so "+86 " becomes "86". A null countrycode
        // throws NullPointerException.
        this.countrycode = countrycode.replace("+", "").trim();
        return this;
    }
}
