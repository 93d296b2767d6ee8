/*
 * Request with no fields; the answer holds three lists of price options, one each for text, voice
 * and video.
 */
package com.galnera.application.ui.index4.setting.zhuanqian;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** The price options for messages, voice and video calls. */
public final class PriceConfigApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/user/price_config";
    }

    public static class Bean {
        /**
         * ZhuanQianViewModel picks from these lists by index, so their order matters.
         */
        public List<Item> itemsText;
        public List<Item> itemsAudio;
        public List<Item> itemsVideo;
    }

    /** A price in gold and the charm level needed to choose it. */
    public static class Item {
        public String price;
        public int level;
    }
}
