/*
 * Deletes by the string id given to setId; an unset id stays null.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Deletes one of my photos. */
public final class MyAlbumDeleteApi implements IRequestApi {
    private String id;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/delete";
    }

    public MyAlbumDeleteApi setId(String id) {
        this.id = id;
        return this;
    }
}
