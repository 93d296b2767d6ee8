/*
 * The request sends only reason; the nested Bean is never sent and models one reason row on
 * screen.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.accountdelete;

import com.hjq.http.config.IRequestApi;

/** Asks to cancel the account; reason holds the chosen reason titles, comma-joined. */
public final class AccountDeleteApi implements IRequestApi {
    private String reason;

    @Override
    public String getApi() {
        return "api/user/cancel_account";
    }

    /**
     * For example, two picked rows titled A and B give reason "A,B".
     */
    public AccountDeleteApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /** One reason row of the screen (local only). */
    public static class Bean {
        public String id;
        public String title;
        public boolean checked;
    }
}
