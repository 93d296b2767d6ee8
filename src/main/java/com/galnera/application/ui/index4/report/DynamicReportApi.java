/*
 * Builds a report request that carries a single value, dt_id, filled by a setter that returns this
 * for chaining.
 */
package com.galnera.application.ui.index4.report;

import com.hjq.http.config.IRequestApi;

public final class DynamicReportApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/topicdongtai/report";
    }

    private String dt_id;

    public DynamicReportApi setDt_id(final String dt_id) {
        this.dt_id = dt_id;
        return this;
    }
    //dt_id动态ID
}
