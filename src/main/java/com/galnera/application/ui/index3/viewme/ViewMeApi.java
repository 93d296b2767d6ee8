/*
 * Pages through my visitors with page and listrow, where listrow is 10 unless setPageSize changes
 * it. The answer's Bean pairs this page's rows with the separate count in number.
 */
package com.galnera.application.ui.index3.viewme;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.Data;

/** Who visited my profile (newest first) and how many did in all. */
public final class ViewMeApi implements IRequestApi {
    private int page;
    private int listrow = 10;

    public ViewMeApi setParameters(int page) {
        this.page = page;
        return this;
    }

    /**
     * Each setter returns this, so setParameters(2).setPageSize(20) sends page 2 and listrow 20 in
     * one request.
     */
    public ViewMeApi setPageSize(int listrow) {
        this.listrow = listrow;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/visitor_list";
    }

    @Data
    public static class Bean {
        private List<ListBean> list;
        private int number;

        @Data
        public static class ListBean {
            private int id;
            private String avatar;
            private String nickname;
            private String bio;
            private String createtime_text;
        }
    }
}
