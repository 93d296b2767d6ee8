/*
 * Request for the match configuration at api/index/pipei_config, sent with a gender, plus a Bean
 * holding the match switch and the number of remaining tries.
 */
package com.galnera.application.ui.index0.match;

import com.hjq.http.config.IRequestApi;

public final class MatchConfigApi implements IRequestApi {

    /**
     * 性别
     */
    private String gender;

    public MatchConfigApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    @Override
    public String getApi() {
        return "api/index/pipei_config";
    }

    public static final class Bean {

        /**
         * Typed as a String here, whereas BaseConfigApi.Bean keeps a field of the same name as an
         * int.
         */
        private String index_pipei_switch;
        /**
         * A plain int with no lower bound enforced; it is 0 until set.
         */
        private int remain_times;

        public String getIndex_pipei_switch() {
            return index_pipei_switch;
        }

        public void setIndex_pipei_switch(String index_pipei_switch) {
            this.index_pipei_switch = index_pipei_switch;
        }

        public int getRemain_times() {
            return remain_times;
        }

        public void setRemain_times(int remain_times) {
            this.remain_times = remain_times;
        }
    }

}
