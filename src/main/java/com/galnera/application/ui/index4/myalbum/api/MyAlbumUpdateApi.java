/*
 * Posts a change to one photo. id, photo, status and type are all strings set by chained setters,
 * so status 1 is passed as "1".
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Changes a photo: status 0 normal / 1 burn after reading, type 0 normal / 1 VIP only. */
public final class MyAlbumUpdateApi implements IRequestApi {
    private String id;
    private String photo;
    private String status;
    private String type;

    @Override
    public String getApi() {
        return "app-api/member/user-photo/update";
    }

    /**
     * id picks the photo; the other three fields carry the new values.
     */
    public MyAlbumUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    public MyAlbumUpdateApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public MyAlbumUpdateApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public MyAlbumUpdateApi setType(String type) {
        this.type = type;
        return this;
    }
}
