/*
 * Request with no fields; the answer gives the bound card's id, card number and opening bank.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.bankcard;

import com.hjq.http.config.IRequestApi;

/** The bank card bound for withdrawals; an empty id means none. */
public final class BankInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/Userbank/bank_info";
    }

    public static class Bean {
        public String id;
        public String bank_no;
        /**
         * Name of the bank where the card was opened.
         */
        public String open_bank;
    }
}
