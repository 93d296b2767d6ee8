/*
 * Searches for a second user's nickname from the messages tab's search screen and checks that the
 * single result is that user. It then follows the user from the result row. The follow is checked
 * three ways: the row's is_follow flag, the hidden follow button and the server's follow list.
 */
package com.galnera.application.ui.index3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index3.search.SearchActivity;
import com.galnera.application.ui.index3.search.SearchApi;
import com.galnera.tken.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the messages tab: a user found by nickname, then followed from the result row. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @Test
    public void userFoundAndFollowed() throws Exception {
        JSONObject me = Social.register("13800000091");
        JSONObject other = Social.register("13800000092");
        Social.signIn(me);
        SearchActivity search = Messages.click(Messages.open().requireView().findViewById(R.id.iv_search), SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText(other.getString("nickname"));
        search.findViewById(R.id.tv_search).performClick();
        // The search runs when tv_search is clicked with the typed nickname, and exactly one row
        // is expected for the fresh user.
        Social.idleUntil(() -> Messages.rows(search).size() == 1);
        assertEquals(other.getInt("id"), Messages.<SearchApi.Bean>rows(search).get(0).getId());

        View row = Messages.row(search.findViewById(R.id.recyclerView), 0);
        row.findViewById(R.id.btn_guan_zhu).performClick();
        // Waits for is_follow in the adapter data to become 1 once the follow call has answered.
        Social.idleUntil(() -> Messages.<SearchApi.Bean>rows(search).get(0).getIs_follow() == 1);
        // The row is looked up again after the update rather than reusing the view held from
        // before the click.
        assertEquals(View.GONE, Messages.row(search.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_guan_zhu).getVisibility());
        JSONArray follows = (JSONArray) Social.post(me.getString("token"), "api/userfollow/my_follow_list");
        assertEquals(other.getInt("id"), follows.getJSONObject(0).getInt("id"));
    }
}
