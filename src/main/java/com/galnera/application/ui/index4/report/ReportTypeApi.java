/*
 * Request with no fields; each returned category has a name and a checked flag.
 */
package com.galnera.application.ui.index4.report;

import com.hjq.http.config.IRequestApi;

/** The report categories; the chosen name is sent as the report's type. */
public final class ReportTypeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/report/type_list";
    }

    public static class Bean {
        public String name;
        /**
         * Boxed, so it is null whenever the answer omits it.
         */
        public Boolean checked;
    }
}
