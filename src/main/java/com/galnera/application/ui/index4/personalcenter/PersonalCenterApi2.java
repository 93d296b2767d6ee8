/*
 * Sends one uid to api/usercenter/getuserinfo. Only the endpoint path differs from its sibling
 * PersonalCenterApi classes.
 */
package com.galnera.application.ui.index4.personalcenter;

import com.hjq.http.config.IRequestApi;

public final class PersonalCenterApi2 implements IRequestApi {

    private String uid;

    public PersonalCenterApi2 setParameters(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/getuserinfo";
    }
}
