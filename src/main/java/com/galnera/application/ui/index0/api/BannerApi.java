/*
 * Describes the banner request: EasyHttp posts to the returned path, and each row of the reply's
 * data becomes a Bean with Lombok getters.
 */
package com.galnera.application.ui.index0.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** The banners over the dynamics feed; a tap opens url in the web view. */
public final class BannerApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/baseconfig/banner";
    }

    @Data
    public static class Bean {
        private String image;
        private String url;
    }
}
