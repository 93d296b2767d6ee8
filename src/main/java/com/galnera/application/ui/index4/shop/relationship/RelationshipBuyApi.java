/*
 * Request for api/relation/buy_one with the same did and number pair as the league buy request; an
 * unset did stays 0 and an unset number stays null.
 */
package com.galnera.application.ui.index4.shop.relationship;

import com.hjq.http.config.IRequestApi;

public final class RelationshipBuyApi implements IRequestApi {

    private int did;
    private String number;

    public RelationshipBuyApi setDid(int did) {

        this.did = did;
        return this;
    }

    public RelationshipBuyApi setNumber(String number) {
        this.number = number;
        return this;
    }

    @Override
    public String getApi() {
        return "api/relation/buy_one";
    }
}
