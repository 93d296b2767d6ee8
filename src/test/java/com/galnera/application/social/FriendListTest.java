/*
 * Checks the contacts screen's three pages against follows made directly through the server. "me"
 * follows the friend and the followed user, while the friend and the fan each follow "me". Page 0
 * should therefore list only the friend, the mutual follow. Page 1 should list the friend and the
 * followed user, and page 2 the friend and the fan. The names helper reads a page's adapter data,
 * and the test polls until all three pages hold those counts.
 */
package com.galnera.application.social;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.application.ui.index3.friend.FriendListActivity;
import com.galnera.application.ui.index3.friend.FriendListBean;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The contacts screen: friends (mutual follows), the users I follow and my fans. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(FriendListActivity activity, int tab) {
        // Pages are found by the tag "f" plus their index. A page not created yet, or one without
        // a view, yields an empty list, so the poll keeps waiting instead of throwing.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
        List<String> names = new ArrayList<>();
        if (page == null || page.getView() == null) return names;
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // The adapter's rows are reduced to nicknames, which the asserts compare against the
        // nicknames the server returned at registration.
        for (FriendListBean row : ((BaseQuickAdapter<FriendListBean, ?>) list.getAdapter()).getData()) names.add(row.getNickname());
        return names;
    }

    @Test
    public void contactsFollowsAndFansAreListed() throws Exception {
        JSONObject me = Social.register("13800000021");
        JSONObject friend = Social.register("13800000022");
        JSONObject followed = Social.register("13800000023");
        JSONObject fan = Social.register("13800000024");
        Social.post(me.getString("token"), "api/userfollow/follow_one", "follow_uid", friend.getString("id"));
        Social.post(me.getString("token"), "api/userfollow/follow_one", "follow_uid", followed.getString("id"));
        Social.post(friend.getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.post(fan.getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.signIn(me);

        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // Worked counts from the follows above: 1 friend, 2 followed (friend, followed), and 2
        // fans (friend, fan).
        Social.idleUntil(() -> names(activity, 0).size() == 1 && names(activity, 1).size() == 2 && names(activity, 2).size() == 2);
        assertEquals(List.of(friend.getString("nickname")), names(activity, 0));
        // Compared as sets, because the order of rows within a page is not what is being checked.
        assertEquals(Set.of(followed.getString("nickname"), friend.getString("nickname")), new HashSet<>(names(activity, 1)));
        assertEquals(Set.of(fan.getString("nickname"), friend.getString("nickname")), new HashSet<>(names(activity, 2)));
    }
}
