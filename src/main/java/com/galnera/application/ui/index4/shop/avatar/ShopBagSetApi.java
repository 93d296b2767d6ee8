/*
 * Carries a single int, did, set through setDid, which returns this. Its structure mirrors
 * ShopBagCancelApi, with a different endpoint path.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

//设置使用
public final class ShopBagSetApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/Userdecorate/set_user_decorate";
    }

    //did  商品ID

    private int did;


    public ShopBagSetApi setDid(int did) {
        this.did = did;
        return this;
    }
}
