/*
 * Request for api/user/change_plat_unique_id whose single field holds the caller's identifier with
 * an android_ prefix.
 */
package com.galnera.application.ui.main;

import com.hjq.http.config.IRequestApi;

public final class AndroidIdApi implements IRequestApi {
    private String plat_unique_id;

    public AndroidIdApi setPlat_unique_id(String plat_unique_id) {
        // The prefix is added on every call, so "abc" becomes "android_abc" and a null argument
        // becomes "android_null".
        this.plat_unique_id = "android_" + plat_unique_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/user/change_plat_unique_id";
    }
}
