// Stand-in of the Baidu location SDK (device service): a fix from Android's LocationManager (WGS84, address
// from the device's Geocoder), or locType TypeCriteriaException when there is none.
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeCriteriaException = 62, TypeNetWorkException = 63,
            TypeOffLineLocation = 66, TypeNetWorkLocation = 161, TypeServerError = 167;
    private final Location fix;
    private final Address a;
    private final int locType;

    BDLocation(Location fix, Address address) {
        this.fix = fix == null ? new Location("none") : fix;
        this.a = address;
        locType = fix == null ? TypeCriteriaException : LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public int getLocType() { return locType; }
    public String getLocTypeDescription() { return locType == TypeCriteriaException ? "no location fix on the device" : "device location " + fix.getProvider(); }
    public String getTime() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime())); }
    /**
     * Coordinates always come straight from the device in WGS84, whatever setCoorType asked for;
     * the Baidu SDK instead converts each fix to the requested gcj02 or bd09ll system.
     */
    public String getCoorType() { return "wgs84"; }
    public double getLatitude() { return fix.getLatitude(); }
    public double getLongitude() { return fix.getLongitude(); }
    public float getRadius() { return fix.getAccuracy(); }
    public double getAltitude() { return fix.getAltitude(); }
    public boolean hasAltitude() { return fix.hasAltitude(); }
    public float getSpeed() { return fix.getSpeed(); }
    public float getDirection() { return fix.getBearing(); }
    public int getSatelliteNumber() { return fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites"); }
    public int getGpsAccuracyStatus() { return 0; }
    public int getMockGnssStrategy() { return 0; }
    public int getMockGnssProbability() { return 0; }
    public BDLocation getReallLocation() { return null; }
    public double getDisToRealLocation() { return 0; }
    public int getUserIndoorState() { return -1; }
    public int getOperators() { return 0; }
    public String getCountryCode() { return a == null ? null : a.getCountryCode(); }
    public String getCountry() { return a == null ? null : a.getCountryName(); }
    public String getProvince() { return a == null ? null : a.getAdminArea(); }
    public String getCity() { return a == null ? null : a.getLocality(); }
    public String getCityCode() { return null; } // the device geocoder gives none
    public String getDistrict() { return a == null ? null : a.getSubLocality(); }
    public String getTown() { return null; }
    public String getStreet() { return a == null ? null : a.getThoroughfare(); }
    public String getStreetNumber() { return a == null ? null : a.getSubThoroughfare(); }
    public String getAddrStr() { return a == null ? null : a.getAddressLine(0); }
    public String getLocationDescribe() { return a == null ? null : a.getFeatureName(); }
    public List<Poi> getPoiList() { return Collections.emptyList(); }
    public PoiRegion getPoiRegion() { return null; }

    @Override
    public String toString() { return "BDLocation[" + locType + " " + getLatitude() + "," + getLongitude() + " " + getProvince() + " " + getCity() + "]"; }
}
