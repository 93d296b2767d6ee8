/*
 * Paged request for api/lianmeng/my_decorate_list; type and page come from chained setters, while
 * listrow stays at 10 because nothing changes it.
 */
package com.galnera.application.ui.index4.shop.league;

import com.hjq.http.config.IRequestApi;

public final class LeagueBagApi implements IRequestApi {

private int type;
private int page;
private int listrow = 10;

public LeagueBagApi setType(int type) {

    this.type = type;
    return this;
}

public LeagueBagApi setPage(int page) {
    this.page = page;
    return this;
}

@Override
public String getApi() {
    return "api/lianmeng/my_decorate_list";
}

}
