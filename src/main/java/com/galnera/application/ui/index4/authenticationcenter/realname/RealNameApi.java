/*
 * Posts the real name and the ID number, set through chained setters. setRealName writes the
 * realname field, and that lower-case field name is the key that gets sent.
 */
package com.galnera.application.ui.index4.authenticationcenter.realname;

import com.hjq.http.config.IRequestApi;

/** Submits the real name and the ID card number. */
public final class RealNameApi implements IRequestApi {
    private String realname;
    private String idnumber;

    @Override
    public String getApi() {
        return "api/Userbank/realname";
    }

    public RealNameApi setRealName(String realname) {
        this.realname = realname;
        return this;
    }

    public RealNameApi setIdnumber(String idnumber) {
        this.idnumber = idnumber;
        return this;
    }
}
