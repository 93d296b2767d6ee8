/*
 * Sends only the URL of a photo that has already been uploaded; the upload itself is a separate
 * request.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Adds an uploaded photo (its URL) to my album. */
public final class MyAlbumCreateApi implements IRequestApi {
    private String photo;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/create";
    }

    public MyAlbumCreateApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }
}
