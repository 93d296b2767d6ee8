/*
 * Describes the request for the app's base configuration at the relative path
 * api/baseconfig/index, which sends no parameters of its own, and a nested Bean that holds the
 * configuration values as plain fields. Bean groups several kinds of value: feature switches
 * stored as ints, location-service keys for several providers with two provider selectors, a help
 * entry's icon, title and data key, and customer service details. Every accessor in Bean reads or
 * writes its field directly, with no validation or conversion, so any range checks on switches or
 * durations are left to callers.
 */
package com.galnera.application.api;

import com.hjq.http.config.IRequestApi;

/**
 * Implements EasyHttp's IRequestApi, whose getApi supplies the path the client appends to its
 * configured base URL.
 */
public final class BaseConfigApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/baseconfig/index";
    }

    /**
     * Unset int fields stay 0 and unset String fields stay null, so callers must treat a null key
     * or a zero duration as an absent value.
     */
    public static final class Bean {


        /**
         * The switch fields are raw ints with no meaning fixed here, so callers compare the
         * numbers exactly as they arrive.
         */
        private int comment_for_gold_switch;
        private int emulator_block_switch;

        /**
         * 短视频发布开关
         */
        private int topic_video_publish_switch;
        /**
         * 短视频发布时长限制
         */
        private int topic_video_max_duration;
        /**
         * 腾讯定位key
         */
        private String tencent_key;
        /**
         * Each provider has one key for app use and one with the web suffix, while
         * location_provider and location_web_provider are free strings, so which key is used is
         * decided by the code that reads them.
         */
        private String tencent_web_key;
        private String location_provider;
        private String location_web_provider;

        /**
         * 百度定位key
         */
        private String baidu_key;
        private String baidu_web_key;
        /**
         * 高德定位key
         */
        private String gaode_android_key;
        private String gaode_web_key;

        /**
         * 问题icon
         */
        private String question_icon;
        /**
         * 问题标题
         */
        private String question_title;
        /**
         * Kept as an uninterpreted string next to question_icon and question_title.
         */
        private String question_basedatakey;

        /**
         * 在线客服地址
         */
        private String kefu_url;


        /**
         * Held as a single String rather than a list, so any splitting into separate ids happens
         * where it is read.
         */
        private String kefu_user_ids;

        public int getComment_for_gold_switch() {
            return comment_for_gold_switch;
        }

        public void setComment_for_gold_switch(int comment_for_gold_switch) {
            this.comment_for_gold_switch = comment_for_gold_switch;
        }

        public String getKefu_user_ids() {
            return kefu_user_ids;
        }

        public void setKefu_user_ids(String kefu_user_ids) {
            this.kefu_user_ids = kefu_user_ids;
        }

        /**
         * MatchConfigApi.Bean declares a field of the same name as a String, so the two values
         * cannot be swapped without converting between int and String.
         */
        private int index_pipei_switch;

        public int getIndex_pipei_switch() {
            return index_pipei_switch;
        }

        public void setIndex_pipei_switch(int index_pipei_switch) {
            this.index_pipei_switch = index_pipei_switch;
        }

        public String getQuestion_icon() {
            return question_icon;
        }

        public void setQuestion_icon(String question_icon) {
            this.question_icon = question_icon;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public void setQuestion_title(String question_title) {
            this.question_title = question_title;
        }

        public String getQuestion_basedatakey() {
            return question_basedatakey;
        }

        public void setQuestion_basedatakey(String question_basedatakey) {
            this.question_basedatakey = question_basedatakey;
        }

        public String getKefu_url() {
            return kefu_url;
        }

        public void setKefu_url(String kefu_url) {
            this.kefu_url = kefu_url;
        }

        public String getGaode_android_key() {
            return gaode_android_key;
        }

        public void setGaode_android_key(String gaode_android_key) {
            this.gaode_android_key = gaode_android_key;
        }

        public String getGaode_web_key() {
            return gaode_web_key;
        }

        public void setGaode_web_key(String gaode_web_key) {
            this.gaode_web_key = gaode_web_key;
        }

        public String getBaidu_key() {
            return baidu_key;
        }

        public void setBaidu_key(String baidu_key) {
            this.baidu_key = baidu_key;
        }

        public String getBaidu_web_key() {
            return baidu_web_key;
        }

        public void setBaidu_web_key(String baidu_web_key) {
            this.baidu_web_key = baidu_web_key;
        }

        public String getTencent_key() {
            return tencent_key;
        }

        public void setTencent_key(String tencent_key) {
            this.tencent_key = tencent_key;
        }

        public String getTencent_web_key() {
            return tencent_web_key;
        }

        public void setTencent_web_key(String tencent_web_key) {
            this.tencent_web_key = tencent_web_key;
        }

        public String getLocation_provider() {
            return location_provider;
        }

        public void setLocation_provider(String location_provider) {
            this.location_provider = location_provider;
        }

        public String getLocation_web_provider() {
            return location_web_provider;
        }

        public void setLocation_web_provider(String location_web_provider) {
            this.location_web_provider = location_web_provider;
        }

        public int getTopic_video_publish_switch() {
            return topic_video_publish_switch;
        }

        public void setTopic_video_publish_switch(int topic_video_publish_switch) {
            this.topic_video_publish_switch = topic_video_publish_switch;
        }

        /**
         * Holds the raw number with no unit conversion and stays 0 until set.
         */
        public int getTopic_video_max_duration() {
            return topic_video_max_duration;
        }

        public void setTopic_video_max_duration(int topic_video_max_duration) {
            this.topic_video_max_duration = topic_video_max_duration;
        }

        public int getEmulator_block_switch() {
            return emulator_block_switch;
        }

        public void setEmulator_block_switch(int emulator_block_switch) {
            this.emulator_block_switch = emulator_block_switch;
        }
    }


}
