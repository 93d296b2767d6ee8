/*
 * An immutable value holding the five numbers given to the constructor, each returned unchanged by
 * its getter; TelephonyStatusMonitor.getGsmNetwork hands it out.
 */
package com.tallano.location.toolkit.telephony;

/** The serving GSM cell: MCC, MNC, LAC, cell id and signal strength (dBm). */
public class GsmNetworkInfo {
    private final int mcc;
    private final int mnc;
    private final int lac;
    private final int cellId;
    private final int signalStrength;

    /**
     * Values are stored exactly as passed, without range checks.
     */
    public GsmNetworkInfo(int mcc, int mnc, int lac, int cellId, int signalStrength) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cellId = cellId;
        this.signalStrength = signalStrength;
    }

    public int getMCC() {
        return mcc;
    }

    public int getMNC() {
        return mnc;
    }

    public int getLAC() {
        return lac;
    }

    public int getCellID() {
        return cellId;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
