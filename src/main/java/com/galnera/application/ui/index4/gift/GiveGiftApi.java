/*
 * Posts a gift to a user. setParameters takes user_id, gift_id and number in that order, all as
 * strings, so a count of 3 is passed as "3".
 */
package com.galnera.application.ui.index4.gift;

import com.hjq.http.config.IRequestApi;

/** Gives `number` of a gift to a user, paid in gold. */
public final class GiveGiftApi implements IRequestApi {
    private String user_id;
    private String gift_id;
    private String number;

    public GiveGiftApi setParameters(String user_id, String gift_id, String number) {
        this.user_id = user_id;
        this.gift_id = gift_id;
        this.number = number;
        return this;
    }

    @Override
    public String getApi() {
        return "api/gift/give";
    }
}
