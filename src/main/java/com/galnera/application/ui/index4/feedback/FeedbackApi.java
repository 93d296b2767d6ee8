/*
 * Posts one feedback entry. content, type, mobile and images are each set by a chained setter and
 * sent under their field names; any field left unset stays null.
 */
package com.galnera.application.ui.index4.feedback;

import com.hjq.http.config.IRequestApi;

public final class FeedbackApi implements IRequestApi {
    private String content;
    private String type;
    private String mobile;
    /**
     * One string holds all the images, so several must be joined before calling setImages.
     */
    private String images;

    @Override
    public String getApi() {
        return "api/feedback/addone";
    }

    public FeedbackApi setContent(String content) {
        this.content = content;
        return this;
    }

    public FeedbackApi setType(String type) {
        this.type = type;
        return this;
    }

    public FeedbackApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public FeedbackApi setImages(String images) {
        this.images = images;
        return this;
    }
}
