/*
 * Request for api/lianmeng/use_decorate that carries an id and a plat_name; both setters return
 * the same object, so the calls can be chained.
 */
package com.galnera.application.ui.index4.shop.league;

import com.hjq.http.config.IRequestApi;

public final class UseLeagueItemApi implements IRequestApi {

private int id;
private String plat_name;

public UseLeagueItemApi setId(int id) {

    this.id = id;
    return this;
}

public UseLeagueItemApi setPlat_name(String plat_name) {
    this.plat_name = plat_name;
    return this;
}

@Override
public String getApi() {
    return "api/lianmeng/use_decorate";
}

}
