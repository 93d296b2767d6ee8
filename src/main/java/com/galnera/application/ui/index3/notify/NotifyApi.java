/*
 * Requests one page of notices. The page is set through setParameters and stays 0 if it is never
 * called, listrow is fixed at 10, and each row arrives as a Bean.
 */
package com.galnera.application.ui.index3.notify;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** My notices (friend and relationship requests, mentions, likes, comments), newest first. */
public final class NotifyApi implements IRequestApi {
    private int page;
    private int listrow = 10;

    public NotifyApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/message/notice_list";
    }

    @Data
    public static class Bean {
        private int id;
        private String title;
        private String content;
        private String infotype;
        /**
         * infotype_id and is_read are boxed, so an absent value stays null, and unboxing it into
         * an int throws.
         */
        private Integer infotype_id;
        private Integer is_read;
        private String createtime;
    }
}
