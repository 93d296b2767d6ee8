/*
 * Posts a single newpassword parameter, set through a chained setter; if the setter is skipped,
 * the field stays null.
 */
package com.galnera.application.ui.index4.login.api;

import com.hjq.http.config.IRequestApi;

/** Sets the first password (no old one), unlike the account-security ChangePasswordApi. */
public final class ChangePasswordApi implements IRequestApi {
    private String newpassword;

    @Override
    public String getApi() {
        return "api/user/changepwd";
    }

    public ChangePasswordApi setNewpassword(String newpassword) {
        this.newpassword = newpassword;
        return this;
    }
}
