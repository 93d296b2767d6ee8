// Stand-in of the AMap location SDK (device service): the result listener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
