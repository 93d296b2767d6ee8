/*
 * Carries two string values, dt_id and answer_id, to the api/topicdongtai/answer_good path. Each
 * value has its own setter that returns this, so both can be set in one chain.
 */
package com.galnera.application.ui.index1.dynamic.like;

import com.hjq.http.config.IRequestApi;

public final class DianZan2Api implements IRequestApi {

    private String dt_id;
    public DianZan2Api setDt_id(String dt_id) {
        this.dt_id = dt_id;
        return this;
    }
    private String answer_id;
    public DianZan2Api setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
        return this;
    }
    @Override
    public String getApi() {
        return "api/topicdongtai/answer_good";
    }
}
