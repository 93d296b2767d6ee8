/*
 * Carries one int id to the api/topicdongtai/good path, the same path CancelDianZanApi returns;
 * setParameters stores the id and returns this for chaining.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

/**
 * 对动态 点赞
 */
public final class DianZanApi implements IRequestApi {


    // 动态的id
    private int id;
    public DianZanApi setParameters(int id) {
        this.id = id;
        return this;
    }


    @Override
    public String getApi() {
        return "api/topicdongtai/good";
    }
}
