/*
 * Fetches one photo by the id set through setId. Like the other album calls, it uses the
 * app-api/member path rather than the api/ one.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** One album photo by id (the viewer). */
public final class AlbumPhotoApi implements IRequestApi {
    private String id;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/get";
    }

    public AlbumPhotoApi setId(String id) {
        this.id = id;
        return this;
    }
}
