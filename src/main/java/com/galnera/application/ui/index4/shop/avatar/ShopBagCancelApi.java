/*
 * Sends a single int, did, to the path getApi returns. did stays 0 unless setDid is called before
 * sending.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

//取消使用
public final class ShopBagCancelApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/Userdecorate/cancel_user_decorate";
    }

    //did  商品ID

    private int did;


    public ShopBagCancelApi setDid(int did) {
        this.did = did;
        return this;
    }
}
