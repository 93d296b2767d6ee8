// Stand-in of the Tencent location SDK (device service): a fix taken from Android's LocationManager.
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

public class TencentLocation {
    private final Location location;
    private final Address address;

    TencentLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public double getLatitude() { return location.getLatitude(); }
    public double getLongitude() { return location.getLongitude(); }
    public String getCity() { return address == null ? null : address.getLocality(); }
    public String getProvince() { return address == null ? null : address.getAdminArea(); }

    @Override
    public String toString() { return "TencentLocation[" + getLatitude() + "," + getLongitude() + " " + getProvince() + " " + getCity() + "]"; }
}
