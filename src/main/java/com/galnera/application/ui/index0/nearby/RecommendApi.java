/*
 * Builds the recommendation list request for api/index/tuijian from a page number, a page size and
 * the filter values. Every setter stores one field and returns this for chaining.
 */
package com.galnera.application.ui.index0.nearby;

import com.hjq.http.config.IRequestApi;

public final class RecommendApi implements IRequestApi {

    /**
     * page starts at 0 unless set, and listrow defaults to 10, so a request built without
     * setListrow asks for pages of 10 rows.
     */
    private int page;
    private int listrow = 10;

    //城市名称
    private String cityname;
    //性别
    private String gender;
    //用户属性值范围
    private String attribute;
    //年龄搜索下限
    private String agemin;
    //年龄搜索上限
    private String agemax;
    //距离搜索下限
    private String distancemin;
    //距离搜索上限
    private String distancemax;
    //是否包括异地用户
    private String is_roaming;


    public RecommendApi setPage(int page) {
        this.page = page;
        return this;
    }

    public RecommendApi setListrow(int listrow) {
        this.listrow = listrow;
        return this;
    }

    public RecommendApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }

    public RecommendApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public RecommendApi setAttribute(String attribute) {
        this.attribute = attribute;
        return this;
    }

    public RecommendApi setAgemin(String agemin) {
        this.agemin = agemin;
        return this;
    }

    public RecommendApi setAgemax(String agemax) {
        this.agemax = agemax;
        return this;
    }

    public RecommendApi setDistancemin(String distancemin) {
        this.distancemin = distancemin;
        return this;
    }

    public RecommendApi setDistancemax(String distancemax) {
        this.distancemax = distancemax;
        return this;
    }

    /**
     * The setter name is camel case while the field keeps is_roaming. The value passes through
     * unchanged, for example "0", the default that DialogFilterBean returns.
     */
    public RecommendApi setIsRoaming(String is_roaming) {
        this.is_roaming = is_roaming;
        return this;
    }

    @Override
    public String getApi() {
        return "api/index/tuijian";
    }
}
