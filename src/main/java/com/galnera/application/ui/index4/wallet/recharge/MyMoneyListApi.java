/*
 * Describes the request for the gold recharge screen. One response carries the tiers, the current
 * wallet and money_to_gold as a string.
 */
package com.galnera.application.ui.index4.wallet.recharge;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Gold recharge tiers (the custom-amount tier, id -1, comes last) and the wallet. */
public final class MyMoneyListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/pay/gold_config";
    }

    public static class Bean {
        public WalletBean wallet;
        public String money_to_gold;
        public List<GoldconfigBean> goldconfig;

        public static class WalletBean {
            public int gold;
            public String money;
        }

        public static class GoldconfigBean {
            public Integer id;
            public int gold;
            public String money;
            /**
             * These three fields start unchecked, not editing and with an empty custom amount, so
             * a newly built tier shows no selection and no typed value.
             */
            public Boolean checked = false;
            public Boolean editTextSelected = false;
            public String customValue = "";
        }
    }
}
