/*
 * Posts the real-person check. setParameters takes the account and then the image, and they go out
 * as the account and image parameters.
 */
package com.galnera.application.ui.index4.authenticationcenter.realperson2;

import com.hjq.http.config.IRequestApi;

/** Submits the real-person check: my WeChat account and the URL of my uploaded photo. */
public final class RealPersonApi implements IRequestApi {
    private String account;
    private String image;

    @Override
    public String getApi() {
        return "api/user/real_person";
    }

    /**
     * Both arguments are plain strings, so swapping them would send the photo URL as the account.
     */
    public RealPersonApi setParameters(String account, String image) {
        this.account = account;
        this.image = image;
        return this;
    }
}
