/*
 * Requests a single topic's header, keyed by topic_id. setParameters stores the id and returns
 * this for chaining, and the reply's data is one Bean.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/** One topic's page header: images, notice, counts and whether I follow it. */
public final class HotTopicInfoApi implements IRequestApi {
    private int topic_id;

    public HotTopicInfoApi setParameters(int id) {
        this.topic_id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topichub/info";
    }

    @Data
    public static class Bean {
        private int id;
        private String name;
        private String image;
        private String bg_image;
        private String info;
        /**
         * The counts are Integers and may be null, while is_follow is a primitive int and cannot
         * be.
         */
        private Integer t_number;
        private Integer look_number;
        private int is_follow;
    }
}
