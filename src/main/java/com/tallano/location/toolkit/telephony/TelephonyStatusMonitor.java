/*
 * Declares what a cell-data source offers: getNetworkType reports a GSM or CDMA phone type
 * matching the two serving-cell getters, startListen and stop bracket listening, and the two
 * CellInfo queries take a Context.
 */
package com.tallano.location.toolkit.telephony;

import android.content.Context;
import android.telephony.CellInfo;

import java.util.List;

/** Source of the device's cell data (serving cell, neighbours, phone state). */
public interface TelephonyStatusMonitor {
    /** TelephonyManager.PHONE_TYPE_GSM, PHONE_TYPE_CDMA, or 0 when unknown. */
    int getNetworkType();

    CdmaNetworkInfo getCdmaNetwork();

    GsmNetworkInfo getGsmNetwork();

    int getCellTowerSignalStrength();

    void startListen();

    void stop();

    void clearState();

    boolean isNetworkLocationAllowed();

    String getDeviceID();

    String getDeviceNumber();

    boolean isOnCall();

    CellInfo getRegisteredCellInfo(Context context);

    List<CellInfo> getAllCellInfo(Context context);
}
