/*
 * Asks for the gift list; the request carries no parameters.
 */
package com.galnera.application.ui.index4.gift;

import com.hjq.http.config.IRequestApi;

public final class GiftApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/gift/lists";
    }
}
