/*
 * Submits a good review with two picked screenshots on StarsActivity, then checks that the
 * server's last report is an app_comment from android with two comma-separated images and that the
 * account's gold went up.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnera.application.ui.index4.stars.StarsActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StarsTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void aGoodReviewWithScreenshotsIsStoredAndRewarded() throws Exception {
        login("13900001441");
        // Gold is read before submitting, so the final check only needs an increase and not a
        // fixed reward.
        int gold = me().getAsJsonObject("wallet").get("gold").getAsInt();
        StarsActivity a = Robolectric.buildActivity(StarsActivity.class).setup().get();
        // Index -1 is the grid's last child, the add slot that opens the picker; picked builds two
        // small PNG files for the result.
        pick(a, item(a, R.id.recyclerView, -1), picked("image/png", "review1.png", "review2.png"));
        click(a, R.id.btn_submit);
        until(a::isFinishing);
        // The last recorded report is taken as the one just submitted, which holds as long as
        // nothing else reports in between.
        Map<String, Object> review = server.reports().get(server.reports().size() - 1);
        assertEquals("app_comment", review.get("kind"));
        assertEquals("android", review.get("platform"));
        // The images value is split on commas, so two uploaded files give two entries.
        assertEquals(2, review.get("images").toString().split(",").length);
        assertTrue(me().getAsJsonObject("wallet").get("gold").getAsInt() > gold);
    }
}
