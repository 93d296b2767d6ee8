/*
 * Request for api/lianmeng/buy_one carrying did and number, both filled through chained setters;
 * number is a String and stays null if never set.
 */
package com.galnera.application.ui.index4.shop.league;

import com.hjq.http.config.IRequestApi;

public final class LeagueBuyApi implements IRequestApi {

private int did;
private String number;

public LeagueBuyApi setDid(int did) {

    this.did = did;
    return this;
}

public LeagueBuyApi setNumber(String number) {
    this.number = number;
    return this;
}

@Override
public String getApi() {
    return "api/lianmeng/buy_one";
}

}
