/*
 * Requests one page of topics, used for the feed's hot strip (page 1 only) and for the paged
 * all-topics screen; replies are lists of Bean.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** A page of topics, the most posted first. */
public final class HotTopicApi implements IRequestApi {
    private int page;

    public HotTopicApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topichub/hot_list";
    }

    /** A topic; equal by id, so one picked twice is found in the list. */
    @Data
    @EqualsAndHashCode(of = "id")
    public static class Bean {
        private int id;
        private String name;
        private String image;
        /**
         * An Integer, so it can be null; both adapters then show 0.
         */
        private Integer t_number;
    }
}
