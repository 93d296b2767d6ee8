/*
 * Creates one visit to me and one visit by me, then checks both modes of ViewMeActivity. The
 * visitor's visit is made through the getuserinfo_domain API with the visitor's token. me's visit
 * happens by opening PersonalCenterActivity for a third user and waiting for its nickname. Without
 * extras, the screen lists visitors, blurred and with closed rows for this account. With type 1 it
 * lists footprints, whose rows open profiles.
 */
package com.galnera.application.ui.index3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index3.viewme.ViewMeActivity;
import com.galnera.application.ui.index3.viewme.ViewMeApi;
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After two profile visits: my visitors (VIP-gated: blurred, rows closed) and my footprints (open). */
@RunWith(RobolectricTestRunner.class)
public class ViewMeTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @Test
    public void visitorsAndFootprintsListed() throws Exception {
        JSONObject me = Social.register("13800000101");
        JSONObject visitor = Social.register("13800000102");
        JSONObject visited = Social.register("13800000103");
        Social.post(visitor.getString("token"), "api/usercenter/getuserinfo_domain", "uid", me.getString("id"));
        Social.signIn(me);
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent().putExtra("user_im_id", visited.getString("id"))).setup().get();
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        // Waiting for the profile to show the nickname means the profile request that leaves the
        // footprint checked below has answered.
        Social.idleUntil(() -> visited.optString("nickname").equals(nickname.getText().toString()));

        ViewMeActivity visitors = Robolectric.buildActivity(ViewMeActivity.class).setup().get();
        Social.idleUntil(() -> Messages.rows(visitors).size() == 1);
        assertEquals(visitor.getString("nickname"), Messages.<ViewMeApi.Bean.ListBean>rows(visitors).get(0).getNickname());
        // The header text ends in the visitor count, here 1.
        assertEquals("所有访客1", ((TextView) visitors.findViewById(R.id.tv_view_number)).getText().toString());
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.blurView).getVisibility());
        // Queued intents are cleared first, so the null check below can only see an intent started
        // by the row click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Messages.row(visitors.findViewById(R.id.recyclerView), 0).performClick();
        // A gated visitor row starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // type 1 switches the screen to footprints, the users that me visited.
        ViewMeActivity footprints = Robolectric.buildActivity(ViewMeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        Social.idleUntil(() -> Messages.rows(footprints).size() == 1);
        assertEquals(visited.getInt("id"), Messages.<ViewMeApi.Bean.ListBean>rows(footprints).get(0).getId());
        // A footprint row opens the visited user's profile and passes that user's id as
        // user_im_id.
        PersonalCenterActivity opened = Messages.click(Messages.row(footprints.findViewById(R.id.recyclerView), 0), PersonalCenterActivity.class);
        assertEquals(visited.getString("id"), opened.getIntent().getStringExtra("user_im_id"));
    }
}
