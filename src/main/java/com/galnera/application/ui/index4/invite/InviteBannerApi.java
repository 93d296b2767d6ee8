/*
 * Asks for the poster address. setParameters sets background, which is sent under that name, stays
 * null until set, and returns this for chaining.
 */
package com.galnera.application.ui.index4.invite;

import com.hjq.http.config.IRequestApi;

/** The address of the share poster, drawn on the given background (empty: the default one). */
public final class InviteBannerApi implements IRequestApi {
    private String background;

    public InviteBannerApi setParameters(String background) {
        this.background = background;
        return this;
    }

    @Override
    public String getApi() {
        return "api/userintro/poster";
    }
}
