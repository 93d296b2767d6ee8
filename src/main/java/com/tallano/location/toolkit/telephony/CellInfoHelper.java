/*
 * Turns platform cell data into CellRecord entries for a location lookup. getAllCellInfo asks a
 * TelephonyStatusMonitor for every visible cell and converts each one with toCellRecord. It drops
 * records whose identifiers are unavailable or zero and keeps only the first of any equal records.
 * fillFromMonitor then builds one more record for the serving cell from the monitor's cached GSM
 * or CDMA identifiers, and that record is appended. The helper holds no state, so every call reads
 * the monitor afresh.
 */
package com.tallano.location.toolkit.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tallano.location.toolkit.model.CellRecord;

import java.util.ArrayList;
import java.util.List;

public final class CellInfoHelper {

    /**
     * Copies the radio type, the dBm signal and the identifiers out of whichever CellInfo subtype
     * it is given. On SDK 18 or lower, for a null argument, or for an unmatched subtype, it
     * returns the record as freshly constructed. LTE stores its tracking area code in lac and its
     * cell identity in cid.
     */
    private static CellRecord toCellRecord(android.telephony.CellInfo cellInfo){
        CellRecord cellRecord = new CellRecord();
        if(Build.VERSION.SDK_INT <= 18){
            return cellRecord;
        }
        if(cellInfo != null){
            if(cellInfo instanceof android.telephony.CellInfoGsm){
                cellRecord.radioType = "gsm";
                android.telephony.CellInfoGsm gsm = (android.telephony.CellInfoGsm) cellInfo;
                android.telephony.CellIdentityGsm id = gsm.getCellIdentity();
                cellRecord.signalStrength = gsm.getCellSignalStrength().getDbm();
                cellRecord.mcc = id.getMcc();
                cellRecord.mnc = id.getMnc();
                cellRecord.lac = id.getLac();
                cellRecord.cid = id.getCid();
            }else if(cellInfo instanceof android.telephony.CellInfoLte){
                cellRecord.radioType = "lte";
                android.telephony.CellInfoLte lte = (android.telephony.CellInfoLte) cellInfo;
                android.telephony.CellIdentityLte id = lte.getCellIdentity();
                cellRecord.signalStrength = lte.getCellSignalStrength().getDbm();
                cellRecord.mcc = id.getMcc();
                cellRecord.mnc = id.getMnc();
                cellRecord.lac = id.getTac();
                cellRecord.cid = id.getCi();
            }else if(cellInfo instanceof android.telephony.CellInfoCdma){
                cellRecord.radioType = "cdma";
                android.telephony.CellInfoCdma cdma = (android.telephony.CellInfoCdma) cellInfo;

                cellRecord.signalStrength = cdma.getCellSignalStrength().getDbm();
                android.telephony.CellIdentityCdma id = cdma.getCellIdentity();
                // CDMA has no MCC here, so system id, network id and base station id go into mnc,
                // lac and cid, and mcc keeps its constructor value.
                cellRecord.mnc = id.getSystemId();
                cellRecord.lac = id.getNetworkId();
                cellRecord.cid = id.getBasestationId();
            }else {
                if(android.os.Build.VERSION.SDK_INT >= 18){
                    if(cellInfo instanceof android.telephony.CellInfoWcdma){
                        cellRecord.radioType = "wcdma";
                        android.telephony.CellInfoWcdma wcdma = (android.telephony.CellInfoWcdma) cellInfo;
                        cellRecord.signalStrength = wcdma.getCellSignalStrength().getDbm();
                        android.telephony.CellIdentityWcdma id = wcdma.getCellIdentity();
                        cellRecord.mcc = id.getMcc();
                        cellRecord.mnc = id.getMnc();
                        cellRecord.lac = id.getLac();
                        cellRecord.cid = id.getCid();
                    }
                }
            }
        }
        return cellRecord;
    }

    /**
     * Reads the serving cell from the monitor's cached parse rather than from CellInfo, with the
     * branch chosen by getNetworkType. When the matching getter returns null, the record keeps its
     * constructor values, which getAllCellInfo treats as no serving cell. The CDMA and LTE
     * branches set mcc to the fixed 460 instead of reading one.
     */
    private static void fillFromMonitor(TelephonyStatusMonitor monitor,CellRecord cellRecord){
        int type = monitor.getNetworkType();
        if(type == TelephonyManager.PHONE_TYPE_CDMA){
            CdmaNetworkInfo cell = monitor.getCdmaNetwork();
            if(cell != null){
                cellRecord.radioType = "cdma";
                cellRecord.signalStrength = cell.getSignalStrength();
                cellRecord.mcc = 460;
                cellRecord.mnc = cell.getSID();
                cellRecord.lac = cell.getNID();
                cellRecord.cid = cell.getCellID();
            }
        }else if(type == TelephonyManager.PHONE_TYPE_GSM){ // GSM
            GsmNetworkInfo cell = monitor.getGsmNetwork();
            if(cell != null){
                cellRecord.radioType = "gsm";
                cellRecord.signalStrength = cell.getSignalStrength();
                cellRecord.mcc = cell.getMCC();
                cellRecord.mnc = cell.getMNC();
                cellRecord.lac = cell.getLAC();
                cellRecord.cid = cell.getCellID();
            }
        }else if(type == TelephonyManager.NETWORK_TYPE_LTE){
            CdmaNetworkInfo cell = monitor.getCdmaNetwork();
            if(cell != null){
                cellRecord.radioType = "lte";
                cellRecord.signalStrength = cell.getSignalStrength();
                cellRecord.mcc = 460;
                cellRecord.mnc = cell.getSID();
                cellRecord.lac = cell.getNID();
                cellRecord.cid = cell.getCellID();
            }
        }
    }

    public static List<CellRecord> getAllCellInfo(Context context,TelephonyStatusMonitor monitor){
        List<CellRecord> cells = new ArrayList<>();

        //获取基站列表
        List<CellInfo> cellList = monitor.getAllCellInfo(context);
        // monitor.getAllCellInfo returns null on old SDKs, without permission or on failure, and
        // it moves the registered cell to the front. After the duplicate check below, the
        // registered cell's record is therefore the one kept.
        if(cellList != null && cellList.size() > 0){
            for (CellInfo cell:cellList) {
                CellRecord needRecord = toCellRecord(cell);
                // Integer.MAX_VALUE is the platform's unavailable marker, and a cid of 0 or -1, or
                // mcc, mnc and lac all zero, also mark an unusable cell. For example, a neighbour
                // reporting cid -1 is skipped even when its mcc and mnc are valid.
                if(needRecord != null && needRecord.mcc != Integer.MAX_VALUE && needRecord.mnc != Integer.MAX_VALUE
                        && needRecord.cid != 0 && needRecord.cid != -1 && needRecord.cid != Integer.MAX_VALUE
                        && !(needRecord.mcc == 0 && needRecord.mnc == 0 && needRecord.lac == 0)){
                    // contains relies on CellRecord equality, so equal records from two CellInfo
                    // entries are added once.
                    if(!cells.contains(needRecord)){
                        cells.add(needRecord);
                    }
                }
            }
        }

        //补充当前服务基站
        CellRecord gsmCell = new CellRecord();
        fillFromMonitor(monitor,gsmCell);
        // TextUtils.isEmpty also covers a null radioType, which means fillFromMonitor found no
        // cell. This record skips the filter and the duplicate check, so it can repeat a cell
        // already in the list.
        if(!TextUtils.isEmpty(gsmCell.radioType) && !"null".equals(gsmCell.radioType)){
            cells.add(gsmCell);
        }
        return cells;
    }
}
