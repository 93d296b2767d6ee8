/*
 * Holds the parameters of a report filed from a chat: content, images, type, audio_file and
 * to_user_id. Each is filled through a chained setter, and getApi names the endpoint path.
 */
package com.galnera.application.ui.index4.report;

import com.hjq.http.config.IRequestApi;

public final class ChatReportApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/report/addone_im";
    }
    //举报内容

    //图片

    //类型

    //音频

    private String content;

    private String images;

    private String type;

    public ChatReportApi setContent(final String content) {
        this.content = content;
        return this;
    }

    public ChatReportApi setImages(final String images) {
        this.images = images;
        return this;
    }

    public ChatReportApi setType(final String type) {
        this.type = type;
        return this;
    }

    /**
     * getType is the only getter, so a caller can read back the type already set; it stays null
     * until setType runs.
     */
    public String getType() {
        return type;
    }

    public ChatReportApi setAudio_file(final String audio_file) {
        this.audio_file = audio_file;
        return this;
    }

    private String audio_file;

    public ChatReportApi setTo_user_id(final String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }

    private String to_user_id;
}
