/*
 * Sends the three fields yinsi, yinshen and wuhen to the path getApi returns. Each has its own
 * chained setter, and any field that is not set stays null.
 */
package com.galnera.application.ui.index4.setting.yinsiset;

import com.hjq.http.config.IRequestApi;

public final class YinSiSetApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/setpower";
    }

    private String yinsi;

    private String yinshen;

    private String wuhen;

    public YinSiSetApi setYinsi(final String yinsi) {
        this.yinsi = yinsi;
        return this;
    }

    public YinSiSetApi setYinshen(final String yinshen) {
        this.yinshen = yinshen;
        return this;
    }

    public YinSiSetApi setWuhen(final String wuhen) {
        this.wuhen = wuhen;
        return this;
    }
}
