/*
 * Holds the exchange screen's data: the tier rows and the wallet's money string.
 */
package com.galnera.application.ui.index4.exchange;

import java.util.List;

/** Exchange tiers (id "-1" = custom amount, last) and the income balance. */
public class ExchangeBean {
    public List<GoldconfigBean> goldconfig;
    public WalletBean wallet;

    public static class WalletBean {
        public String money;
    }

    public static class GoldconfigBean {
        public String id;
        public String gold;
        public String money;
        /**
         * These three fields start as false, false and empty for every row, and they keep the
         * selection and the typed text on the row itself.
         */
        public Boolean checked = false;
        public Boolean editTextSelected = false;
        public String customValue = "";
    }
}
