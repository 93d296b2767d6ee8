/*
 * Binds a bank card with three values, id, bank_no and open_bank, each set by its own chained
 * setter. It has the same shape as AlipayBindApi, with bank_no and open_bank in place of pay_no.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.bankcard;

import com.hjq.http.config.IRequestApi;

public final class BankBindApi implements IRequestApi {


    //id 认证id

    //bank_no 银行账号

    //open_bank 开户行

    @Override
    public String getApi() {
        return "api/Userbank/bindBank";
    }

    private String id;

    private String bank_no;

    private String open_bank;

    public BankBindApi setId(final String id) {
        this.id = id;
        return this;
    }

    public BankBindApi setBank_no(final String bank_no) {
        this.bank_no = bank_no;
        return this;
    }

    public BankBindApi setOpen_bank(final String open_bank) {
        this.open_bank = open_bank;
        return this;
    }
}
