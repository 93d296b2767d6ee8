/*
 * Describes the request that reports the user's city, province, latitude and longitude to the
 * change_longlat endpoint. Callers chain the setters, because each one returns the same instance;
 * any value not set stays null.
 */
package com.galnera.application.utils.baidu;

import com.hjq.http.config.IRequestApi;

public final class ChangeLocationApi implements IRequestApi {
    @Override
    public String getApi() {
        // A relative path, so the HTTP library's configured base address is put in front of it.
        return "api/user/change_longlat";
    }

    private String cityname;
    private String latitude;
    private String longitude;
    private String provincename;

    public ChangeLocationApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }

    public ChangeLocationApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public ChangeLocationApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public ChangeLocationApi setProvincename(String provincename) {
        this.provincename = provincename;
        return this;
    }
}
