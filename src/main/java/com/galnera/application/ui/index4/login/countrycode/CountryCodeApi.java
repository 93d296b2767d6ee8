/*
 * Looks up country codes one page at a time, optionally filtered by keyword. Each Bean row exposes
 * cn and code as public fields.
 */
package com.galnera.application.ui.index4.login.countrycode;

import com.hjq.http.config.IRequestApi;

public final class CountryCodeApi implements IRequestApi {
    private int page;
    /**
     * Stays null until setKeyword is called.
     */
    private String keyword;

    @Override
    public String getApi() {
        return "api/baseconfig/countrycode";
    }

    public CountryCodeApi setPage(int page) {
        this.page = page;
        return this;
    }

    public CountryCodeApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public static class Bean {
        public String cn;
        public String code;
    }
}
