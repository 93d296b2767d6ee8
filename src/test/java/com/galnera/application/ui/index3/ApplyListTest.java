/*
 * Drives the friend-request screen against a server that Social.startServer runs once for the
 * whole class. Users are registered and made to follow the signed-in user through the API. The
 * test then reaches ApplyListActivity either through the messages tab and its notices list, or by
 * building the activity directly. The answer helper picks a request row by nickname and clicks
 * accept or refuse. Results are checked both in the adapter's data and through the friend and
 * follow list endpoints. Each test registers its own mobile numbers, so the tests share the server
 * but never share users.
 */
package com.galnera.application.ui.index3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index3.notify.NotifyActivity;
import com.galnera.application.ui.index3.notify.list.ApplyListActivity;
import com.galnera.application.ui.index3.notify.list.ApplyListBean;
import com.galnera.tken.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Two new fans ask to be friends (notices, then the friend requests): one is accepted, the other refused. */
@RunWith(RobolectricTestRunner.class)
public class ApplyListTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    /**
     * Clicks the given button on every row whose nickname matches, then waits until the adapter
     * holds one row fewer. The size is read before the click, so the wait counts from the list as
     * it was. If no row matches, nothing is clicked and size minus one is never reached.
     */
    private static void answer(Activity requests, String nickname, int button) {
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        int size = Messages.rows(requests).size();
        for (int i = 0; i < size; i++)
            if (nickname.equals(Messages.<ApplyListBean>rows(requests).get(i).getNickname())) Messages.row(list, i).findViewById(button).performClick();
        Social.idleUntil(() -> Messages.rows(requests).size() == size - 1);
    }

    @Test
    public void friendRequestAcceptedAndAnotherRefused() throws Exception {
        JSONObject me = Social.register("13800000081");
        JSONObject accepted = Social.register("13800000082");
        JSONObject refused = Social.register("13800000083");
        // Each fan follows me through the API, so me has two pending requests before signing in.
        for (JSONObject fan : new JSONObject[]{accepted, refused})
            Social.post(fan.getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.signIn(me);
        NotifyActivity notices = Messages.click(Messages.open().requireView().findViewById(R.id.ll_tk_notify), NotifyActivity.class);
        Social.idleUntil(() -> Messages.rows(notices).size() == 2);
        // The first notice opens the requests screen, and the click helper builds the
        // ApplyListActivity that the notice started.
        ApplyListActivity requests = Messages.click(Messages.row(notices.findViewById(R.id.recyclerView), 0), ApplyListActivity.class);
        Social.idleUntil(() -> Messages.rows(requests).size() == 2);

        answer(requests, accepted.getString("nickname"), R.id.btn_yes);
        answer(requests, refused.getString("nickname"), R.id.btn_no);
        // After one accept and one refusal, me must have exactly one friend, the accepted fan, and
        // exactly one entry in the follow list.
        JSONArray friends = (JSONArray) Social.post(me.getString("token"), "api/userfollow/my_friend_list");
        assertEquals(1, friends.length());
        assertEquals(accepted.getInt("id"), friends.getJSONObject(0).getInt("id"));
        assertEquals(1, ((JSONArray) Social.post(me.getString("token"), "api/userfollow/my_follow_list")).length());
    }

    @Test
    public void acceptingAfterALoadMoreReloadsTheFirstPage() throws Exception {
        JSONObject me = Social.register("13800008599");
        // Twelve followers, numbered 00 to 11 by the %02d format, are more requests than one page
        // holds; the wait below shows that the first page has 10.
        for (int i = 0; i < 12; i++)
            Social.post(Social.register(String.format("138000085%02d", i)).getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.signIn(me);
        ApplyListActivity requests = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        Social.idleUntil(() -> Messages.rows(requests).size() == 10);
        // autoLoadMore on the refresh layout fetches the second page, which brings the adapter to
        // all 12 rows.
        assertTrue(requests.srl.autoLoadMore());
        Social.idleUntil(() -> Messages.rows(requests).size() == 12);
        String accepted = Messages.<ApplyListBean>rows(requests).get(0).getNickname();
        Messages.row(requests.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_yes).performClick();
        // The accept changes the row count, and the checks below then tell a reload apart from an
        // in-place removal.
        Social.idleUntil(() -> Messages.rows(requests).size() != 12);
        // the list starts again from page 1: the accepted request is gone and no row is doubled
        Set<String> names = new HashSet<>();
        for (ApplyListBean row : Messages.<ApplyListBean>rows(requests)) assertTrue("doubled row " + row.getNickname(), names.add(row.getNickname()));
        // 10, not 11: the 11 requests left are more than one page, so only the first page is shown
        // after the reload.
        assertEquals(10, names.size());
        assertFalse(names.contains(accepted));
    }
}
