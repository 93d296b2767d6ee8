/*
 * Request for the banned keyword list at api/imcheck/keyworld_list; it sends no parameters.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

public final class BanWordApi implements IRequestApi {


    @Override
    public String getApi() {
        return "api/imcheck/keyworld_list";
    }
}
