/*
 * Paged request for api/lianmeng/decorate_list, shaped like the league bag list: type and page are
 * set by chaining, and listrow is fixed at 10.
 */
package com.galnera.application.ui.index4.shop.league;

import com.hjq.http.config.IRequestApi;

public final class LeagueListApi implements IRequestApi {

private int type;
private int page;
private int listrow = 10;

public LeagueListApi setType(int type) {

    this.type = type;
    return this;
}

public LeagueListApi setPage(int page) {
    this.page = page;
    return this;
}

@Override
public String getApi() {
    return "api/lianmeng/decorate_list";
}
}
