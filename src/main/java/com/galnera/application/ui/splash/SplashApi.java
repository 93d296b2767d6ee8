/*
 * Describes a request with an empty body. The parser fills the Bean through its private fields.
 * The Bean exposes only getters, so the launch screen reads these values but cannot change them.
 */
package com.galnera.application.ui.splash;

import com.hjq.http.config.IRequestApi;

/** The launch screen's settings from "api/baseconfig/splash"; the request has no fields. */
public final class SplashApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/baseconfig/splash";
    }

    /** is_show 1 shows a custom splash; type 2 is the image, else the video; minsecond 0 means 5. */
    public static final class Bean {
        private int is_show;
        private int type;
        private int minsecond;
        private String images;
        private String video_file;
        private String url;
        /**
         * Like the other ints, this reads 0 when the response leaves it out. is_show 0 and
         * minsecond 0 are therefore also what an absent field gives.
         */
        private int emulator_block_switch;

        public int getIs_show() { return is_show; }
        public int getType() { return type; }
        public int getMinsecond() { return minsecond; }
        public String getImages() { return images; }
        public String getVideo_file() { return video_file; }
        public String getUrl() { return url; }
        public int getEmulator_block_switch() { return emulator_block_switch; }
    }
}
