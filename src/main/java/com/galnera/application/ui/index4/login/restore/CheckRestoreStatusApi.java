/*
 * Describes a form-encoded request to api/user/checkRestoreStatus. It carries a mobile number and
 * a country code, held in private fields that the HTTP library reads when it builds the request.
 */
package com.galnera.application.ui.index4.login.restore;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class CheckRestoreStatusApi implements IRequestApi, IRequestType {

    private String mobile;
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/checkRestoreStatus";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    public CheckRestoreStatusApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * Removes every '+' and then outer whitespace, so '+86 ' becomes '86' and '+ 1' becomes '1'. A
     * null argument throws NullPointerException before anything is stored.
     */
    public CheckRestoreStatusApi setCountrycode(String countrycode) {
        this.countrycode = countrycode.replace("+", "").trim();
        return this;
    }


}
