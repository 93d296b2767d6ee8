/*
 * Carries one int id to the api/topicdongtai/collect path; setParameters stores it and returns
 * this so the call can be chained.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

/**
 * 收藏动态
 * api/topicdongtai/collect
 */
public final class CollectionDtApi implements IRequestApi {

    //dt_id
    private int id;

    public CollectionDtApi setParameters(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/collect";
    }
}
