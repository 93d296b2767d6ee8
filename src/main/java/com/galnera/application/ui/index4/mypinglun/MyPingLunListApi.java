/*
 * Posts page and listrow as the request fields; setPageNo is the only setter, so the page size
 * stays at its default.
 */
package com.galnera.application.ui.index4.mypinglun;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** One page of my comments, each with the dynamic it answers. */
public final class MyPingLunListApi implements IRequestApi {
    private int page;
    /**
     * Fixed at 10, since nothing changes it.
     */
    private int listrow = 10;

    public MyPingLunListApi setPageNo(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/my_answer";
    }

    /**
     * Lombok generates getters, setters, equals and hashCode for these private fields.
     */
    @Data
    public static class Bean {
        private int id;
        private int dt_id;
        private String avatar;
        private String nickname;
        private String age;
        private String attribute;
        private int gender;
        private int is_vip;
        private String content;
        private String dtuser_nickname;
        private String dt_content;
    }
}
