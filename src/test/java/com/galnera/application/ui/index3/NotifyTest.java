/*
 * Builds server-side data through the API, then checks what the messages tab lists. me is given
 * gold, buys the first decoration card and sends the peer a relation request with relation_id 2.
 * The peer audits it with status 2 and then follows me, and a system notice is added directly on
 * the server. The test opens announcements and notices from the tab with Messages.click and checks
 * their titles and order. It then opens the second notice's detail and compares its content with
 * the list row.
 */
package com.galnera.application.ui.index3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index3.notification.NotificationActivity;
import com.galnera.application.ui.index3.notification.NotificationApi;
import com.galnera.application.ui.index3.notify.NotifyActivity;
import com.galnera.application.ui.index3.notify.NotifyApi;
import com.galnera.application.ui.index3.notify.NotifyDetailActivity;
import com.galnera.tken.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the messages tab: the official announcements, my notices (a new fan, a refused relationship) and one notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @Test
    public void announcementsAndNoticesListedAndDetailOpens() throws Exception {
        JSONObject me = Social.register("13800000071");
        JSONObject peer = Social.register("13800000072");
        String token = me.getString("token"), peerToken = peer.getString("token");
        // Gold is added on the server directly so that the purchase below can be paid.
        Social.server.addGold(me.getInt("id"), 100);
        JSONObject card = ((JSONObject) Social.post(token, "api/relation/decorate_list")).getJSONArray("list").getJSONObject(0);
        Social.post(token, "api/relation/buy_one", "did", card.getString("id"), "number", "1");
        Social.post(token, "api/relation/addone", "to_uid", peer.getString("id"), "relation_id", "2");
        // The peer reads its pending applications; the first is the one me just sent, and auditing
        // it gives me the result notice checked below.
        String apply = ((JSONArray) Social.post(peerToken, "api/relation/audit_lists")).getJSONObject(0).getString("id");
        Social.post(peerToken, "api/relation/audit", "id", apply, "status", "2");
        Social.post(peerToken, "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.server.addSystemNotice("版本更新", "新版本已上线");
        Social.signIn(me);
        MessageFragment tab = Messages.open();

        NotificationActivity announcements = Messages.click(tab.requireView().findViewById(R.id.ll_notification), NotificationActivity.class);
        // Two rows are expected although only one notice is added here, and the added one must
        // come first.
        Social.idleUntil(() -> Messages.rows(announcements).size() == 2);
        assertEquals("版本更新", Messages.<NotificationApi.Bean>rows(announcements).get(0).getTitle());

        NotifyActivity notices = Messages.click(tab.requireView().findViewById(R.id.ll_tk_notify), NotifyActivity.class);
        Social.idleUntil(() -> Messages.rows(notices).size() == 2);
        // Order matters: the new-fan notice comes first and the relation result second, although
        // the follow was sent last.
        List<NotifyApi.Bean> rows = Messages.rows(notices);
        assertEquals("newfriend", rows.get(0).getInfotype());
        assertEquals("关系申请结果", rows.get(1).getTitle());

        // Row 1 starts NotifyDetailActivity, whose content loads asynchronously, so the check
        // waits for non-empty text.
        NotifyDetailActivity detail = Messages.click(Messages.row(notices.findViewById(R.id.recyclerView), 1), NotifyDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_content);
        Social.idleUntil(() -> content.length() > 0);
        assertEquals(rows.get(1).getContent(), content.getText().toString());
        assertEquals("关系申请结果", ((TextView) detail.findViewById(R.id.tv_topbar_title)).getText().toString());
    }
}
