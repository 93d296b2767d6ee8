/*
 * Restores the photos listed in ids, a single string such as "3,7,12" that the caller builds
 * before calling setIds.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Restores burned photos (comma-joined ids). */
public final class PhotoRecApi implements IRequestApi {
    private String ids;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/recover";
    }

    public PhotoRecApi setIds(String ids) {
        this.ids = ids;
        return this;
    }
}
