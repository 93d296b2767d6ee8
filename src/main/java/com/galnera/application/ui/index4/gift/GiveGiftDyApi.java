/*
 * Posts a gift on a dynamic, with dt_id in place of a user id. setParameters takes dt_id, gift_id
 * and number in that order, all as strings.
 */
package com.galnera.application.ui.index4.gift;

import com.hjq.http.config.IRequestApi;

/** Gives `number` of a gift to the author of a dynamic, paid in gold. */
public final class GiveGiftDyApi implements IRequestApi {
    private String dt_id;
    private String gift_id;
    private String number;

    public GiveGiftDyApi setParameters(String dt_id, String gift_id, String number) {
        this.dt_id = dt_id;
        this.gift_id = gift_id;
        this.number = number;
        return this;
    }

    @Override
    public String getApi() {
        return "api/gift/give_dongtai";
    }
}
