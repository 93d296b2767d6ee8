/*
 * Reads the real-name record and sends no parameters. Bean exposes public fields rather than
 * getters, and status is a primitive int, so it reads 0 when absent.
 */
package com.galnera.application.ui.index4.authenticationcenter.realname;

import com.hjq.http.config.IRequestApi;

/** The user's real-name record; status 1 = verified. */
public final class RealNameInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/Userbank/realname_info";
    }

    public static class Bean {
        public String truename;
        public String idcard;
        public int status;
    }
}
