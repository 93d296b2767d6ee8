/*
 * Request with no fields for the league types; each answer row gives a type's id and name.
 */
package com.galnera.application.ui.index4.shop.league;

import com.hjq.http.config.IRequestApi;

public final class LeagueTypeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/lianmeng/type_list";
    }

    public static class Bean {
        public int id;
        public String name;
    }
}
