/*
 * Follows the same pattern as DialogFilterBean for the dynamic feed: setters write under
 * dynamic_filter_ keys, and getters read the stored value with the defaults "all" and "BOTH". The
 * keys differ from the home_filter_ ones, so the two filter sets never overwrite each other.
 */
package com.galnera.application.ui.index1.api;

import com.tencent.mmkv.MMKV;

public class DynamicFilterBean {

    private String gender;
    private String attribute;

    public String getGender() {
        return MMKV.defaultMMKV().decodeString("dynamic_filter_gender", "all");
    }

    public void setGender(String gender) {
        this.gender = gender;
        MMKV.defaultMMKV().encode("dynamic_filter_gender", gender);
    }

    public String getAttribute() {
        return MMKV.defaultMMKV().decodeString("dynamic_filter_attribute", "BOTH");
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
        MMKV.defaultMMKV().encode("dynamic_filter_attribute", attribute);
    }
}
