/*
 * Request to api/topichub/follow_one carrying one topic id, with a setter that returns this so the
 * request can be built in one expression.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

/**
 * 关注话题
 */
public final class FollowTopicApi implements IRequestApi {

    private String topic_id;

    public FollowTopicApi setTopic_id(String topic_id) {
        this.topic_id = topic_id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topichub/follow_one";
    }
}
