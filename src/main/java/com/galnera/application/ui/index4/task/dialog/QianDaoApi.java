/*
 * Request with no fields; on success TaskActivity shows the answer's message and reloads the
 * calendar.
 */
package com.galnera.application.ui.index4.task.dialog;

import com.hjq.http.config.IRequestApi;

/** Today's sign-in ("api/task/sign"): the server grants the day's gold and extends the streak. */
public final class QianDaoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/sign";
    }

    /** The answer is not read. */
    public static final class Bean {
    }
}
