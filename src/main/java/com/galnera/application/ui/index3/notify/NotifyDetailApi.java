/*
 * Fetches a single notice by the id given to setParameters, which EasyHttp sends as the id
 * parameter. The answer carries only the title and content.
 */
package com.galnera.application.ui.index3.notify;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** One notice in full. */
public final class NotifyDetailApi implements IRequestApi {
    private int id;

    public NotifyDetailApi setParameters(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/message/notice_detail";
    }

    @Data
    public static class Bean {
        private String title;
        private String content;
    }
}
