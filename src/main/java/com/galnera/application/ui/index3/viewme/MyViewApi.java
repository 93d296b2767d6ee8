/*
 * Pages through my visit list. setParameters picks the page, setPageSize overrides the default of
 * 10 rows, and both values are sent as page and listrow.
 */
package com.galnera.application.ui.index3.viewme;

import com.hjq.http.config.IRequestApi;

/** The profiles I visited (my footprints), newest first; rows are ViewMeApi.Bean.ListBean. */
public final class MyViewApi implements IRequestApi {
    private int page;
    private int listrow = 10;

    public MyViewApi setParameters(int page) {
        this.page = page;
        return this;
    }

    public MyViewApi setPageSize(int listrow) {
        this.listrow = listrow;
        return this;
    }

    @Override
    public String getApi() {
        return "api/usercenter/my_visit_list";
    }
}
