/*
 * Builds the parameters of the nearby-users request, and the reply's rows are read as Bean. Each
 * setter stores one filter and returns this, so the calls chain straight into the EasyHttp call.
 * EasyHttp takes the request parameters from these fields by name, so a field's name is its
 * parameter name, and renaming one changes the request.
 */
package com.galnera.application.ui.index0.nearby;

import com.hjq.http.config.IRequestApi;

/** Users near the stored location ("api/index/fujin"), with the same filters and paging as RecommendApi. */
public final class NearbyApi implements IRequestApi {

    /**
     * page has no default, so it is 0 until setPage is called; listrow fixes ten rows per page.
     */
    private int page;
    private int listrow = 10;
    /**
     * The filters are Strings, so any left unset stays null, unlike the int paging fields, which
     * always carry a number.
     */
    private String cityname;
    private String gender;
    private String attribute;
    private String agemin;
    private String agemax;
    private String distancemin;
    private String distancemax;
    private String is_roaming;

    public NearbyApi setPage(int page) {
        this.page = page;
        return this;
    }

    public NearbyApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }

    public NearbyApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public NearbyApi setAttribute(String attribute) {
        this.attribute = attribute;
        return this;
    }

    public NearbyApi setAgemin(String agemin) {
        this.agemin = agemin;
        return this;
    }

    public NearbyApi setAgemax(String agemax) {
        this.agemax = agemax;
        return this;
    }

    public NearbyApi setDistancemin(String distancemin) {
        this.distancemin = distancemin;
        return this;
    }

    public NearbyApi setDistancemax(String distancemax) {
        this.distancemax = distancemax;
        return this;
    }

    public NearbyApi setIsRoaming(String is_roaming) {
        this.is_roaming = is_roaming;
        return this;
    }

    @Override
    public String getApi() {
        return "api/index/fujin";
    }

    /** One user card of the nearby and recommended lists. */
    public static final class Bean {
        public int id;
        public String nickname;
        public String avatar;
        /** Comma-separated photo URLs; the first one is the card image. */
        public String photo_images;
        public int gender;
        public String age;
        public String attribute;
        public int is_vip;
        public int idcard_status;
        public String cityname;
        public String distance;
        /**
         * Starts as an empty ActiveInfo rather than null, with is_active 0 and active_text null.
         */
        public ActiveInfo active_info = new ActiveInfo();

        public static final class ActiveInfo {
            public int is_active;
            public String active_text;
        }
    }
}
