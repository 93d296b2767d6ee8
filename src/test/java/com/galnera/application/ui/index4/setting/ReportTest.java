/*
 * Reports one user as another through the report screen, passing the reported id as the "id"
 * extra. The test waits for the reason list, picks the first reason, types a text, attaches a
 * picture and submits. It then reads the newest report the server recorded and checks its target,
 * text and image path.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index4.report.ReportActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void userIsReportedWithAPicture() throws Exception {
        login("13900000041");
        // Kept before the second login, which changes userId to the reporter.
        String reported = userId;
        login("13900000042");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("id", reported);
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The reasons come from the server, so row 0 cannot be tapped until the list has items.
        until(() -> ((RecyclerView) a.findViewById(R.id.rv_report)).getAdapter().getItemCount() > 0);
        item(a, R.id.rv_report, 0).performClick();
        type(a, R.id.et_feedback, "发广告骚扰");
        pick(a, item(a, R.id.recyclerView, -1), picked("image/png", "proof.png"));
        a.findViewById(R.id.btn_submit).performClick();
        until(a::isFinishing);
        // The last report in the server's list is taken as the one just submitted.
        Map<String, Object> report = server.reports().get(server.reports().size() - 1);
        assertEquals(Integer.valueOf(reported), report.get("to_user_id"));
        // startsWith lets the screen add more after the typed text.
        assertTrue(report.get("content").toString().startsWith("发广告骚扰"));
        // The failure message shows the stored images value when the path is missing.
        assertTrue(report.get("images").toString(), report.get("images").toString().contains("report/proof.png"));
    }
}
