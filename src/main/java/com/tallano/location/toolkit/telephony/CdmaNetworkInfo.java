/*
 * An immutable value: the constructor stores the four numbers and each getter returns one
 * unchanged; TelephonyStatusMonitor.getCdmaNetwork hands it out.
 */
package com.tallano.location.toolkit.telephony;

/** The serving CDMA cell: system id, network id, base station id and signal strength (dBm). */
public class CdmaNetworkInfo {
    private final int sid;
    private final int nid;
    private final int cellId;
    private final int signalStrength;

    /**
     * No range checks: any int, including negative strengths, is stored as passed.
     */
    public CdmaNetworkInfo(int sid, int nid, int cellId, int signalStrength) {
        this.sid = sid;
        this.nid = nid;
        this.cellId = cellId;
        this.signalStrength = signalStrength;
    }

    public int getSID() {
        return sid;
    }

    public int getNID() {
        return nid;
    }

    public int getCellID() {
        return cellId;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
