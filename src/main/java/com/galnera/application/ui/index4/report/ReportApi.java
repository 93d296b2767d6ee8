/*
 * Holds the parameters of a report: content, images, type, mobile and to_user_id, each filled by a
 * setter that returns this. Compared with ChatReportApi, it sends mobile instead of audio_file,
 * goes to a different endpoint path and has no getter.
 */
package com.galnera.application.ui.index4.report;

import com.hjq.http.config.IRequestApi;

public final class ReportApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/report/addone";
    }

    //举报内容

    //图片

    //类型

    //手机号

    private String content;

    private String images;

    private String type;

    private String mobile;

    public ReportApi setContent(final String content) {
        this.content = content;
        return this;
    }

    public ReportApi setImages(final String images) {
        this.images = images;
        return this;
    }

    public ReportApi setType(final String type) {
        this.type = type;
        return this;
    }

    public ReportApi setMobile(final String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ReportApi setTo_user_id(final String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }

    private String to_user_id;
}
