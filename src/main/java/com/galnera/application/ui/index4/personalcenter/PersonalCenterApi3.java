/*
 * Sends one uid to api/usercenter/getuserinfo_domain. Only the endpoint path differs from its
 * sibling PersonalCenterApi classes.
 */
package com.galnera.application.ui.index4.personalcenter;

import com.hjq.http.config.IRequestApi;

public final class PersonalCenterApi3 implements IRequestApi {

    private String uid;

    public PersonalCenterApi3 setParameters(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/getuserinfo_domain";
    }
}
