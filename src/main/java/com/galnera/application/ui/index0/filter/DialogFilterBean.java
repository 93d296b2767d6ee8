/*
 * Persists the home screen's filter choices in the default MMKV store, so they survive restarts
 * and are shared by every instance. Each setter caches the value in a field and also writes it
 * under a home_filter_ key. Each getter ignores the field, reads the stored value and falls back
 * to a fixed default when nothing was saved. Because all instances read the same store, a value
 * set through one object is seen through any other.
 */
package com.galnera.application.ui.index0.filter;

import com.tencent.mmkv.MMKV;

public class DialogFilterBean {


    private String cityname;
    private String gender;
    private String attribute;
    private String agemin;
    private String agemax;
    private String distancemin;
    private String distancemax;
    private String isroaming;

    /**
     * Two lookups: location_city is read first, defaulting to an empty string, and that result is
     * the fallback for home_filter_cityname. With no saved filter city and location_city stored as
     * "A", this returns "A"; with neither key set it returns "".
     */
    public String getCityname() {
        String location_city = MMKV.defaultMMKV().decodeString("location_city", "");
        return MMKV.defaultMMKV().decodeString("home_filter_cityname", location_city);
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
        MMKV.defaultMMKV().encode("home_filter_cityname", cityname);
    }

    public String getGender() {
        return MMKV.defaultMMKV().decodeString("home_filter_gender", "all");
    }

    public void setGender(String gender) {
        this.gender = gender;
        MMKV.defaultMMKV().encode("home_filter_gender", gender);
    }

    public String getAttribute() {
        return MMKV.defaultMMKV().decodeString("home_filter_attribute", "BOTH");
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
        MMKV.defaultMMKV().encode("home_filter_attribute", attribute);
    }

    public String getAgemin() {
        // Ages and distances are stored as strings, so the defaults "18" and "100" for age and "0"
        // and "100" for distance reach callers unparsed, and any numeric comparison must parse
        // them first.
        return MMKV.defaultMMKV().decodeString("home_filter_agemin", "18");
    }

    public void setAgemin(String agemin) {
        this.agemin = agemin;
        MMKV.defaultMMKV().encode("home_filter_agemin", agemin);
    }

    public String getAgemax() {
        return MMKV.defaultMMKV().decodeString("home_filter_agemax", "100");
    }

    public void setAgemax(String agemax) {
        this.agemax = agemax;
        MMKV.defaultMMKV().encode("home_filter_agemax", agemax);
    }

    public String getDistancemin() {
        return MMKV.defaultMMKV().decodeString("home_filter_distancemin", "0");
    }

    public void setDistancemin(String distancemin) {
        this.distancemin = distancemin;
        MMKV.defaultMMKV().encode("home_filter_distancemin", distancemin);
    }

    public String getDistancemax() {
        return MMKV.defaultMMKV().decodeString("home_filter_distancemax", "100");
    }

    public void setDistancemax(String distancemax) {
        this.distancemax = distancemax;
        MMKV.defaultMMKV().encode("home_filter_distancemax", distancemax);
    }

    public String getIsroaming() {
        return MMKV.defaultMMKV().decodeString("home_filter_isroaming", "0");
    }

    public void setIsroaming(String isroaming) {
        this.isroaming = isroaming;
        MMKV.defaultMMKV().encode("home_filter_isroaming", isroaming);
    }
}
