// Stand-in of the AMap location SDK (device service): a fix from Android's LocationManager, or an error.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0, ERROR_CODE_FAILURE_LOCATION = 4;
    private final int errorCode;
    private final String errorInfo;
    private final Address address;

    AMapLocation(Location fix, Address address) {
        super(fix);
        this.address = address;
        errorCode = LOCATION_SUCCESS;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.address = null;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    /**
     * The city comes from the device Geocoder's Address, whereas the AMap SDK supplies it from its
     * own service.
     */
    public String getCity() { return address == null ? null : address.getLocality(); }
    public String getProvince() { return address == null ? null : address.getAdminArea(); }
    public String getCityCode() { return null; } // the device geocoder gives none
}
