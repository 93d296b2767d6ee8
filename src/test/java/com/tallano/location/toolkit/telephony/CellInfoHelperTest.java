/*
 * Gives Robolectric's TelephonyManager shadow one registered LTE cell, a GSM serving-cell location
 * and a SIM operator. It then checks that CellInfoHelper.getAllCellInfo returns both as
 * CellRecords, the listed cell first and the serving cell last. The helper takes the
 * DefaultTelephonyStatusMonitor singleton, which tearDown stops so it does not carry over into
 * other tests.
 */
package com.tallano.location.toolkit.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tallano.location.toolkit.model.CellRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.util.ArrayList;
import java.util.List;

/** Cell towers are read from the telephony service: the cell list plus the serving cell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CellInfoHelperTest {
    @After
    public void tearDown() {
        DefaultTelephonyStatusMonitor.getInstance(RuntimeEnvironment.getApplication()).stop();
    }

    @Test
    public void readsCellsFromTelephonyService() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted because the platform returns cell details only to apps holding
        // that permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(TelephonyManager.class);
        List<CellInfo> cells = new ArrayList<>();
        cells.add(CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01").setTac(4321).setCi(123456).build()).build());
        shadowOf(tm).setAllCellInfo(cells);
        GsmCellLocation serving = new GsmCellLocation();
        serving.setLacAndCid(2001, 777);
        // The serving cell carries only LAC 2001 and CID 777, which become the last two fields of
        // the GSM record.
        shadowOf(tm).setCellLocation(serving);
        shadowOf(tm).setSimOperator("46001");

        List<CellRecord> records = CellInfoHelper.getAllCellInfo(app, DefaultTelephonyStatusMonitor.getInstance(app));

        assertEquals(2, records.size());
        // The MNC set as "01" comes back as 1, so the record holds it without the leading zero.
        assertEquals("lte[460,1,4321,123456]", ids(records.get(0)));
        assertEquals("gsm[460,1,2001,777]", ids(records.get(1)));
    }

    private static String ids(CellRecord r) {
        return r.radioType + "[" + r.mcc + "," + r.mnc + "," + r.lac + "," + r.cid + "]";
    }
}
