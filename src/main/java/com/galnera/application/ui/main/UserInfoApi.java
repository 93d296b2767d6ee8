/*
 * Parameterless request for api/user/userInfo; the object only supplies the path.
 */
package com.galnera.application.ui.main;

import com.hjq.http.config.IRequestApi;

public final class UserInfoApi implements IRequestApi {


    @Override
    public String getApi() {
        return "api/user/userInfo";
    }
}
