/*
 * Requests one page of announcements. EasyHttp sends the page and listrow fields as request
 * parameters under those names, and each row comes back as a Bean.
 */
package com.galnera.application.ui.index3.notification;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** Official announcements, newest first; a row's body is a web page. */
public final class NotificationApi implements IRequestApi {
    private int page;
    /**
     * No setter changes this, so every request asks for 10 rows.
     */
    private int listrow = 10;

    public NotificationApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/message/system_list";
    }

    @Data
    public static class Bean {
        private int id;
        private String title;
        private String createtime;
    }
}
