// Stand-in of the Baidu location SDK (device service): the client options.
package com.baidu.location;

public class LocationClientOption {
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    /** Milliseconds between fixes; below 1000 a start gives one fix. */
    public void setScanSpan(int ms) { scanSpan = ms; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
}
