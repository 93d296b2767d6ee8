/*
 * Request posting type and price together, both set by one call to setPrice.
 */
package com.galnera.application.ui.index4.setting.zhuanqian;

import com.hjq.http.config.IRequestApi;

/** Saves one of my prices: type 1 message, 2 voice call, 3 video call. */
public final class SetPriceApi implements IRequestApi {
    private int type;
    /**
     * The price text exactly as taken from a PriceConfigApi item.
     */
    private String price;

    @Override
    public String getApi() {
        return "api/user/set_price";
    }

    public SetPriceApi setPrice(int type, String price) {
        this.type = type;
        this.price = price;
        return this;
    }
}
