// Stand-in of the Tencent location SDK (device service): request settings (level, interval).
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    int requestLevel;
    long interval = 10000;
    boolean allowDirection;

    public static TencentLocationRequest create() { return new TencentLocationRequest(); }
    public void setRequestLevel(int level) { requestLevel = level; }
    public void setInterval(long intervalMs) { interval = intervalMs; }
    public void setAllowDirection(boolean allow) { allowDirection = allow; }
}
