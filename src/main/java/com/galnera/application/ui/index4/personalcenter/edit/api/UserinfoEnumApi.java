/*
 * The request sends no fields. Each returned group carries its tags and a limit on how many may be
 * selected.
 */
package com.galnera.application.ui.index4.personalcenter.edit.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.Data;

/** The label choices for a profile and how many may be picked. */
public final class UserinfoEnumApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/user/enum_info";
    }

    @Data
    public static class Bean {
        private String name;
        /**
         * The most entries of enum_tag that may be picked in this group.
         */
        private int enumtag_max;
        private List<EnumTagBean> enum_tag;

        @Data
        public static class EnumTagBean {
            private int id;
            private String name;
            private String color;
        }
    }
}
