/*
 * Carries one int id to the api/topicdongtai/good path, the same path DianZanApi returns;
 * setParameters stores the id and returns this so the call can be chained.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

/**
 * 取消对动态的 点赞
 */
public final class CancelDianZanApi implements IRequestApi {


    // 动态的id
    private int id;
    public CancelDianZanApi setParameters(int id) {
        this.id = id;
        return this;
    }


    @Override
    public String getApi() {
        return "api/topicdongtai/good";
    }
}
