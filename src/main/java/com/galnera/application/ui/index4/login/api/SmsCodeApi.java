/*
 * Requests an SMS code for the mobile and countrycode set through chained setters. Both are sent
 * under their field names and stay null if unset.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

public final class SmsCodeApi implements IRequestApi {
    private String mobile;
    private String countrycode;

    @Override
    public String getApi() {
        return "api/sms/send";
    }

    public SmsCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public SmsCodeApi setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
