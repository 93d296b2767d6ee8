/*
 * Describes a form-encoded request to api/user/createRestoreOrder. It carries the mobile number, a
 * normalized country code and a payment type, each set through a chained setter that returns this.
 */
package com.galnera.application.ui.index4.login.restore;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class CreateRestoreOrderApi implements IRequestApi , IRequestType {

    private String mobile;
    private String countrycode;
    private String pay_type;

    @Override
    public String getApi() {
        return "api/user/createRestoreOrder";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM ;
    }


    public CreateRestoreOrderApi setMobile(String mobile){
        this.mobile = mobile ;
        return  this;
    }

    /**
     * Uses the same normalization as the other restore requests: every '+' is dropped and the ends
     * are trimmed, so '+44' becomes '44'. Passing null throws NullPointerException.
     */
    public CreateRestoreOrderApi setCountrycode(String countrycode){
        this.countrycode = countrycode.replace("+","").trim();
        return  this;
    }
    /**
     * The value is stored as given, with no check against any set of allowed payment types.
     */
    public CreateRestoreOrderApi setPayType(String pay_type){
        this.pay_type = pay_type ;
        return  this;
    }



}
