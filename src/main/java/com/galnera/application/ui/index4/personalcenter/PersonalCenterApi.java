/*
 * Sends one uid to api/usercenter/getuserinfo_simple. It matches the other PersonalCenterApi
 * classes except for the endpoint path.
 */
package com.galnera.application.ui.index4.personalcenter;

import com.hjq.http.config.IRequestApi;

public final class PersonalCenterApi implements IRequestApi {

    private String uid;

    public PersonalCenterApi setParameters(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/getuserinfo_simple";
    }
}
