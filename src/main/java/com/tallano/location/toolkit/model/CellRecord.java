/*
 * A mutable holder of one cell's identifiers and signal strength; equals and hashCode use the same
 * five identifying fields, so hash-based collections treat two readings of one cell as one record.
 */
package com.tallano.location.toolkit.model;

import java.util.Objects;

/**
 * One cell tower as CellInfoHelper reports it. Two records are the same cell when radio type,
 * MCC, MNC, LAC/TAC and cell id match (the signal strength may differ).
 */
public class CellRecord {
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public String radioType;
    public int signalStrength;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CellRecord)) return false;
        CellRecord r = (CellRecord) o;
        return mcc == r.mcc && mnc == r.mnc && lac == r.lac && cid == r.cid && Objects.equals(radioType, r.radioType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(radioType, mcc, mnc, lac, cid);
    }

    @Override
    public String toString() {
        // For radio type GSM, mcc 310, mnc 260, lac 100, cid 5 and strength -70 this gives
        // GSM[310,260,100,5] -70dBm.
        return radioType + "[" + mcc + "," + mnc + "," + lac + "," + cid + "] " + signalStrength + "dBm";
    }
}
