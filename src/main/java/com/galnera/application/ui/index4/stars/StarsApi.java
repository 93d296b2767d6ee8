/*
 * Request for api/baseconfig/app_comment that sends an images string set by the caller and a
 * platform field fixed to "android".
 */
package com.galnera.application.ui.index4.stars;

import com.hjq.http.config.IRequestApi;

public final class StarsApi implements IRequestApi {
    private String images;
    private String platform = "android";

    public StarsApi setImages(String images) {
        this.images = images;
        return this;
    }

    @Override
    public String getApi() {
        return "api/baseconfig/app_comment";
    }
}
