/*
 * Describes the request for the withdrawal configuration. setParameters stores a page number and
 * returns this, so it chains straight onto the constructor.
 */
package com.galnera.application.ui.index4.withdrawal;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Withdrawal tiers (id -1 = custom amount, last), fee percent, balance and the bound accounts (null = not bound). */
public final class WithdrawalListApi implements IRequestApi {
    /**
     * EasyHttp sends an IRequestApi's fields as request parameters, so page goes out under that
     * name. It stays 0 until setParameters is called.
     */
    private int page;

    public WithdrawalListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/Takecash/take_cash_config";
    }

    public static class Bean {
        public String plat_bilv;
        public WalletBean wallet;
        public List<ConfigBean> config;
        /**
         * Typed Object, so any JSON shape fits here. Using more than its null state needs a
         * conversion.
         */
        public Object user_alipay;
        public Object user_bank;

        public static class WalletBean {
            public String money;
        }

        public static class ConfigBean {
            public int id;
            public String money;
            public String get_money;
            /**
             * Each flag has a public field plus an is/set pair over that same field, so a write
             * through either path is seen by both.
             */
            public boolean checked;
            public boolean editTextSelected;
            public String customValue = "";

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isEditTextSelected() {
                return editTextSelected;
            }

            public void setEditTextSelected(boolean editTextSelected) {
                this.editTextSelected = editTextSelected;
            }
        }
    }
}
