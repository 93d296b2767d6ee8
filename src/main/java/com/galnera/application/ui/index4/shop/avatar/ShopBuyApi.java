/*
 * Sends a single int, did, to the buy path from getApi. setDid returns this, and did defaults to
 * 0.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

//购买商品
public final class ShopBuyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/Userdecorate/buy_one";
    }

    //did  商品ID

    private int did;


    public ShopBuyApi setDid(int did) {
        this.did = did;
        return this;
    }
}
