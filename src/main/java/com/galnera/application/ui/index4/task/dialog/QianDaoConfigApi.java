/*
 * Request with no fields; Bean is the answer, and each Day is one entry of its list in calendar
 * order.
 */
package com.galnera.application.ui.index4.task.dialog;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** The 7-day sign-in calendar ("api/task/sign_config"): the days' gold, the streak and whether today is signed. */
public final class QianDaoConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/sign_config";
    }

    public static final class Bean {
        /** Exactly 7 days. */
        public List<Day> list;
        /** Days signed in a row (within the 7-day cycle). */
        public int sign_times;
        /** 1 when today is signed. */
        public int is_sign;
    }

    public static final class Day {
        /**
         * The day's label, shown above its gold.
         */
        public String title;
        /**
         * Kept as text; TaskActivity prints it after a plus sign, for example "+10".
         */
        public String goldnum;
    }
}
