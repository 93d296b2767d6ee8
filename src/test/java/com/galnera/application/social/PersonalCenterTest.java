/*
 * Checks another user's profile screen with data created first through the server: a post by the
 * peer, and a gift from "me" to the peer. The second test follows and unfollows from the profile.
 * The rows helper reads a tab's adapter data by the fragment tag "f" plus the page index. The
 * tests poll until the header and the tabs have loaded, then compare rows with what was created.
 * The follow test confirms each toggle on the server as well as on screen.
 */
package com.galnera.application.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.application.ui.index1.api.DynamicListBean;
import com.galnera.application.ui.index4.MineBean;
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity;
import com.galnera.application.ui.index4.personalcenter.giftwall.GiftWallListApi;
import com.galnera.application.ui.index4.personalcenter.relationship.RelationshipListApi;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Another user's profile: header, and the info, dynamics, relationships and gift wall tabs. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(PersonalCenterActivity activity, int page) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        // Assumes the page already exists and has a view; the poll below calls it only inside
        // idleUntil.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    @Test
    public void profileShowsInfoDynamicsRelationshipsAndGifts() throws Exception {
        JSONObject peer = Social.register("13800000001");
        Social.post(peer.getString("token"), "api/topicdongtai/addone", "type", "1", "content", "hello from the peer", "aite", "[]");
        JSONObject me = Social.register("13800000002");
        // Gold is added on the server directly, so "me" can pay for the gift given next.
        Social.server.addGold(me.getInt("id"), 10);
        // Three of gift 1 go to the peer, which the gift wall should show as one row with number
        // 3.
        Social.post(me.getString("token"), "api/gift/give", "user_id", peer.getString("id"), "gift_id", "1", "number", "3");
        Social.signIn(me);

        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent().putExtra("user_im_id", peer.getString("id"))).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        Social.idleUntil(() -> peer.optString("nickname").equals(nickname.getText().toString()));
        // All four tabs are awaited together. 8 info rows and 4 relationship slots are the counts
        // this screen shows for the peer.
        Social.idleUntil(() -> rows(activity, 0).size() == 8 && !rows(activity, 1).isEmpty()
                && rows(activity, 2).size() == 4 && !rows(activity, 3).isEmpty());

        List<MineBean> info = rows(activity, 0);
        // The first info row carries the peer's username.
        assertEquals(peer.getString("username"), info.get(0).getContent());
        assertEquals("hello from the peer", PersonalCenterTest.<DynamicListBean>rows(activity, 1).get(0).getContent());
        RelationshipListApi.Bean slot = PersonalCenterTest.<RelationshipListApi.Bean>rows(activity, 2).get(0);
        assertEquals("情侣", slot.getName());
        // No relationship was formed, so the first slot has a name but no occupant info.
        assertTrue(slot.getInfo() == null);
        GiftWallListApi.Bean gift = PersonalCenterTest.<GiftWallListApi.Bean>rows(activity, 3).get(0);
        assertEquals("玫瑰", gift.getName());
        assertEquals(3, gift.getNumber());
    }

    @Test
    public void followAndUnfollowFromTheProfile() throws Exception {
        JSONObject peer = Social.register("13800000003");
        JSONObject me = Social.register("13800000004");
        Social.signIn(me);
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent().putExtra("user_im_id", peer.getString("id"))).setup().get();
        TextView status = activity.findViewById(R.id.tv_follows_status);
        // Before any click the status shows the not-following text.
        Social.idleUntil(() -> "关注".equals(status.getText().toString()));

        activity.findViewById(R.id.ll_follow).performClick();
        Social.idleUntil(() -> "已关注".equals(status.getText().toString()));
        TextView fans = activity.findViewById(R.id.tv_fans);
        Social.idleUntil(() -> "1粉丝".equals(fans.getText().toString()));
        // The peer's fan list, read with the peer's own token, confirms the follow was stored.
        assertEquals(1, ((org.json.JSONArray) Social.post(peer.getString("token"), "api/userfollow/my_fans_list")).length());

        // The same button toggles, so a second click unfollows and both labels go back.
        activity.findViewById(R.id.ll_follow).performClick();
        Social.idleUntil(() -> "关注".equals(status.getText().toString()) && "0粉丝".equals(fans.getText().toString()));
        assertEquals(0, ((org.json.JSONArray) Social.post(peer.getString("token"), "api/userfollow/my_fans_list")).length());
    }
}
