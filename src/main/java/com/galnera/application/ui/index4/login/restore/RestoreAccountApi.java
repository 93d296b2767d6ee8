/*
 * Describes a form-encoded request to api/user/restoreAccount. It sends the mobile number and a
 * country code with the plus sign stripped, in the same form the other restore requests use.
 */
package com.galnera.application.ui.index4.login.restore;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class RestoreAccountApi implements IRequestApi , IRequestType {

    private String mobile;
    private String countrycode;

    @Override
    public String getApi() {
        return "api/user/restoreAccount";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM ;
    }


    public RestoreAccountApi setMobile(String mobile){
        this.mobile = mobile ;
        return  this;
    }

    /**
     * For example, ' +852' loses its '+' and is then trimmed to '852'. A null argument throws
     * NullPointerException.
     */
    public RestoreAccountApi setCountrycode(String countrycode){
        this.countrycode = countrycode.replace("+","").trim();
        return  this;
    }


}
