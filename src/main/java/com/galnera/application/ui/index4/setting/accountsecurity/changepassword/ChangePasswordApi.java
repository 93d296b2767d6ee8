/*
 * Changes the password. setPassword takes the old and new values together and stores both in one
 * call, so neither can be set alone.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changepassword;

import com.hjq.http.config.IRequestApi;

public final class ChangePasswordApi implements IRequestApi {


    //oldpassword 原密码

    //newpassword 新密码

    @Override
    public String getApi() {
        return "api/user/changepwd";
    }

    private String oldpassword;

    private String newpassword;

    public ChangePasswordApi setPassword(final String oldpassword, final String newpassword) {
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
        return this;
    }
}
