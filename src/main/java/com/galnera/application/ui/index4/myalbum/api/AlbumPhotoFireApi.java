/*
 * Posts the id of the viewed photo. The id is a string here, so an int id from MyAlbumBean has to
 * be converted first.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Reports that a burn-after-reading photo was viewed. */
public final class AlbumPhotoFireApi implements IRequestApi {
    private String id;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/fire";
    }

    public AlbumPhotoFireApi setId(String id) {
        this.id = id;
        return this;
    }
}
