/*
 * Describes the request for the package list. The vipconfig list in the response reaches
 * VipAdapter through VipViewModel.
 */
package com.galnera.application.ui.index4.vip;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** The VIP packages on sale. */
public final class VipListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/pay/vip_config";
    }

    public static class Bean {
        public List<VipBean> vipconfig;

        public static class VipBean {
            public int id;
            public String name;
            public String price;
            public String days;
            public String desc;
            /**
             * Selection state that VipAdapter reads to choose the outlined or the plain
             * background.
             */
            public boolean isChecked;
        }
    }
}
