/*
 * Posts the certification request. setPhotos and setVideos each take one ready-made string, which
 * is sent as the photos or videos parameter, and each returns this for chaining.
 */
package com.galnera.application.ui.index4.authenticationcenter.goddess1;

import com.hjq.http.config.IRequestApi;

/** Goddess certification: three photo URLs (comma-joined) and one video URL. */
public final class Goddess1Api implements IRequestApi {
    /**
     * Takes the list already joined, as in "u1,u2,u3"; nothing here joins or counts the URLs.
     */
    private String photos;
    private String videos;

    @Override
    public String getApi() {
        return "api/user/goddess_apply";
    }

    public Goddess1Api setPhotos(String photos) {
        this.photos = photos;
        return this;
    }

    public Goddess1Api setVideos(String videos) {
        this.videos = videos;
        return this;
    }
}
