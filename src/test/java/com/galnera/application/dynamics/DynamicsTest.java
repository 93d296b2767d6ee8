/*
 * Each test seeds users, posts, follows and topics straight through Social, signs one user in,
 * drives the real screens under Robolectric and checks what they show or what the server later
 * returns. Activities the app starts are not run on their own: a test takes the queued intent from
 * the shadow and builds the next activity itself. One server serves the whole class, so every test
 * registers its own users under fresh mobile numbers, and Dyn.settle after each test lets pending
 * requests finish before the next begins.
 */
package com.galnera.application.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import androidx.lifecycle.ViewModelProvider;
import com.galnera.application.ui.index1.publish.PublishActivity;
import com.galnera.application.ui.index1.publish.PublishViewModel;
import com.galnera.application.ui.index3.atfriend.AtFriendListActivity;
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto;
import java.time.Duration;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index1.api.DynamicListBean;
import com.galnera.application.ui.index1.api.HotTopicApi;
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare;
import com.galnera.application.ui.index1.dynamic.like.LikeFragment;
import com.galnera.application.ui.index1.dynamic.like.LikeListApi;
import com.galnera.application.ui.index1.hot.HotFragment;
import com.galnera.application.ui.index1.hot.hottopic.TopicActivity;
import com.galnera.application.ui.index1.hot.hottopic.detail.TopicDetailActivity;
import com.galnera.application.ui.index1.latest.LatestFragment;
import com.galnera.application.ui.index4.wallet.Backend;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.tken.R;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dynamics tab: hot, follow and nearby feeds, topics, likes, the share sheet and the likes list. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @After
    public void settle() throws InterruptedException {
        Dyn.settle();
    }

    @Test
    public void hotFeedListsPostsBannersAndHotTopics() throws Exception {
        // The author is never signed in, so the feed is read by a second user.
        Dyn.post(Dyn.user("13900000001", false), "热门里的一条动态");
        Social.signIn(Dyn.user("13900000002", false));
        MainActivity main = Dyn.main();
        Dyn.hotFeed(main, "热门里的一条动态");
        HotFragment hot = Dyn.find(main.getSupportFragmentManager(), HotFragment.class);
        Banner<?, ?> banner = hot.requireView().findViewById(R.id.banner);
        // The banner counts only once its adapter is set, and exactly two banners are expected.
        Social.idleUntil(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        RecyclerView topics = hot.requireView().findViewById(R.id.rvTopic);
        // Six hot topics and a laid-out row must exist before row can read the first one.
        Social.idleUntil(() -> Dyn.rows(topics).size() == 6 && topics.getChildCount() > 0);
        // Topic names are shown with a leading #.
        assertTrue(((TextView) Dyn.row(topics, 0).findViewById(R.id.tv_name)).getText().toString().startsWith("#"));
        // the dynamics tab's publish button opens the publish screen; the other tabs hide it
        View publish = main.findViewById(R.id.floatingActionButton);
        assertEquals(View.VISIBLE, publish.getVisibility());
        Dyn.click(publish);
        // getNextStartedActivity pops the intent the publish click queued, which must target
        // PublishActivity.
        assertEquals(PublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab0).performClick();
        // Leaving the dynamics tab hides the same button again.
        assertEquals(View.GONE, publish.getVisibility());
    }

    @Test
    public void followAndNearbyFeeds() throws Exception {
        // Three users: far posts and is followed, near posts from close by, and me reads both
        // feeds.
        JSONObject far = Dyn.user("13900000011", false), near = Dyn.user("13900000012", false), me = Dyn.user("13900000013", false);
        // near and me sit about 0.01 degrees apart in one city, far in another.
        String[][] places = {{"北京", "39.90", "116.40"}, {"上海", "31.23", "121.47"}, {"上海", "31.24", "121.48"}};
        JSONObject[] users = {far, near, me};
        for (int i = 0; i < 3; i++)
            Social.post(users[i].getString("token"), "api/user/change_longlat", "cityname", places[i][0], "latitude", places[i][1], "longitude", places[i][2]);
        Dyn.post(far, "关注的人发的");
        Dyn.post(near, "附近的人发的");
        // me follows far only, so the follow feed should hold just far's post.
        Social.post(me.getString("token"), "api/userfollow/follow_one", "follow_uid", far.getString("id"));
        Social.signIn(me);
        MainActivity main = Dyn.main();
        // Waiting for the newest post on the hot feed makes sure both posts exist and the main
        // screen has loaded.
        Dyn.hotFeed(main, "附近的人发的");
        for (String orderby : new String[]{"follow", "near"}) {
            // The follow and nearby pages are LatestFragment instances told apart by their orderby
            // argument; findFirst().get() throws when a page is missing.
            LatestFragment latest = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LatestFragment
                    && orderby.equals(f.requireArguments().getString("orderby"))).map(f -> (LatestFragment) f).findFirst().get();
            RecyclerView list = latest.requireView().findViewById(R.id.recyclerView);
            Social.idleUntil(() -> !Dyn.rows(list).isEmpty());
            // The first row of each page must be the matching user's post.
            assertEquals(orderby.equals("follow") ? "关注的人发的" : "附近的人发的", Dyn.<DynamicListBean>rows(list).get(0).getContent());
            if (orderby.equals("follow")) assertEquals(1, Dyn.rows(list).size());
        }
    }

    @Test
    public void topicDetailAndFollow() throws Exception {
        JSONObject author = Dyn.user("13900000021", false);
        // The fourth hot topic is chosen, so the single post below is what moves it to the top.
        JSONObject topic = ((JSONArray) Social.post(author.getString("token"), "api/topichub/hot_list")).getJSONObject(3);
        Dyn.post(author, "话题里的动态", "topic_ids", topic.getString("id"));
        Social.signIn(Dyn.user("13900000022", false));
        MainActivity main = Dyn.main();
        HotFragment hot = Dyn.find(main.getSupportFragmentManager(), HotFragment.class);
        hot.requireView().findViewById(R.id.tv_all_topic).performClick();
        // tv_all_topic queued a start of TopicActivity, which the test builds from that intent.
        TopicActivity all = Robolectric.buildActivity(TopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView topics = all.findViewById(R.id.recyclerView);
        Social.idleUntil(() -> Dyn.rows(topics).size() == 6 && topics.getChildCount() > 0);
        // After the post this topic must lead the list, as ordering goes by post count.
        assertEquals(topic.getInt("id"), Dyn.<HotTopicApi.Bean>rows(topics).get(0).getId()); // the most posted first
        // The row click queues TopicDetailActivity, built next from the list activity's shadow.
        Dyn.row(topics, 0).performClick();

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        TextView name = detail.findViewById(R.id.tv_name), follow = detail.findViewById(R.id.btn_follow);
        // The detail has loaded once its name reads # followed by the topic's name.
        Social.idleUntil(() -> ("#" + topic.optString("name")).equals(name.getText().toString()));
        // The topic holds exactly the one post made above.
        assertEquals("1条动态", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        Social.idleUntil(() -> Dyn.rows(list).size() == 1);
        // Not yet followed, so the button starts with the follow label and must switch after a
        // click.
        assertEquals("关注", follow.getText().toString());
        Dyn.click(follow);
        Social.idleUntil(() -> "取消关注".equals(follow.getText().toString()));
    }

    @Test
    public void publishTextImageTopicAndFriendsThenSeeItInTheFeed() throws Exception {
        // me must be verified to publish; friend needs no check.
        JSONObject me = Dyn.user("13900000031", true), friend = Dyn.user("13900000032", false);
        Social.post(me.getString("token"), "api/userfollow/follow_one", "follow_uid", friend.getString("id"));
        // The two follow each other; the @ list below is expected to hold exactly this friend.
        Social.post(friend.getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        // The sixth hot topic is used, so this test's post goes to a topic the topic test does not
        // use.
        JSONObject topic = ((JSONArray) Social.post(me.getString("token"), "api/topichub/hot_list")).getJSONObject(5);
        Social.signIn(me);
        // The detail is opened straight from an intent carrying the topic id.
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("id", topic.getInt("id"))).setup().get();
        // The name appears once the detail has loaded, only then is its publish button used.
        Social.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        Dyn.click(detail.findViewById(R.id.floatingActionButton));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText text = publish.findViewById(R.id.et_content);
        text.setText("带图带话题的动态 ");
        // The @ mention is inserted at the cursor, so the expected content is this text followed
        // by @ and the friend's nickname.
        text.setSelection(text.length()); // where typing leaves the cursor

        publish.findViewById(R.id.iv_at).performClick();
        // The intent is kept because receiveResult matches the result to it by its request code.
        Intent pickFriends = shadowOf(publish).getNextStartedActivityForResult().intent;
        AtFriendListActivity at = Robolectric.buildActivity(AtFriendListActivity.class, pickFriends).setup().get();
        RecyclerView friends = at.findViewById(R.id.recyclerView);
        Social.idleUntil(() -> Dyn.rows(friends).size() == 1 && friends.getChildCount() == 1);
        Dyn.row(friends, 0).performClick();
        at.findViewById(R.id.btn_submit).performClick();
        // Robolectric does not deliver results between activities, so the picker's result is
        // handed back here.
        shadowOf(publish).receiveResult(pickFriends, Activity.RESULT_OK, shadowOf(at).getResultIntent());

        publish.findViewById(R.id.iv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo choice is a dialog fragment found by its tag after the main looper runs.
        DialogSelectPhoto choose = (DialogSelectPhoto) publish.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto");
        // Picks a PNG named dynamic.png through the dialog's album button.
        com.galnera.application.ui.index4.setting.Backend.pick(publish, choose.requireView().findViewById(R.id.btn_album),
                com.galnera.application.ui.index4.setting.Backend.picked("image/png", "dynamic.png"));
        publish.findViewById(R.id.btn_submit).performClick(); // uploads the image first
        PublishViewModel model = new ViewModelProvider(publish).get(PublishViewModel.class);
        // The first submit has finished once the view model's file list holds one uploaded file.
        Social.idleUntil(() -> model.getFileList().size() == 1);
        // The second submit publishes; the screen finishing is the sign of success.
        publish.findViewById(R.id.btn_submit).performClick();
        Social.idleUntil(publish::isFinishing);

        // Reads the newest own post back from the server to learn its text.
        JSONObject mine = ((JSONArray) Social.post(me.getString("token"), "api/topicdongtai/my_lists")).getJSONObject(0);
        RecyclerView feed = Dyn.hotFeed(Dyn.main(), mine.getString("content"));
        DynamicListBean post = Dyn.<DynamicListBean>rows(feed).get(0);
        assertEquals("带图带话题的动态 @" + friend.getString("nickname"), post.getContent());
        // The image is stored as an uploaded URL.
        assertTrue(post.getImages().startsWith("http"));
        // The post carries the topic chosen on the detail screen as its only topic.
        assertEquals(List.of(topic.getString("name")), post.getTopic_text());
        // The first mention is the friend.
        assertEquals(friend.getInt("id"), post.getAite().get(0).getId());
    }

    @Test
    public void publishAVoicePost() throws Exception {
        // a recorded clip is uploaded on the first tap and published on the second
        JSONObject me = Dyn.user("13900000071", true);
        Social.signIn(me);
        // Granted up front so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("一条语音动态");
        publish.findViewById(R.id.iv_voice).performClick();
        // Taps start, lets six seconds of looper time pass, then taps the recording view and the
        // OK button to keep the clip.
        publish.findViewById(R.id.ll_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        publish.findViewById(R.id.ll_recording).performClick();
        publish.findViewById(R.id.iv_ok).performClick();
        publish.findViewById(R.id.btn_submit).performClick();
        PublishViewModel model = new ViewModelProvider(publish).get(PublishViewModel.class);
        // Like the image case, one uploaded file must exist before the second submit.
        Social.idleUntil(() -> model.getFileList().size() == 1);
        publish.findViewById(R.id.btn_submit).performClick();
        Social.idleUntil(publish::isFinishing);
        JSONObject mine = ((JSONArray) Social.post(me.getString("token"), "api/topicdongtai/my_lists")).getJSONObject(0);
        assertEquals("一条语音动态", mine.getString("content"));
        // The server stores the clip as an uploaded URL.
        assertTrue(mine.getString("audio_file").startsWith("http"));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        Dyn.post(Dyn.user("13900000041", false), "点个赞吧");
        Social.signIn(Dyn.user("13900000042", false));
        RecyclerView feed = Dyn.hotFeed(Dyn.main(), "点个赞吧");
        TextView likes = Dyn.row(feed, 0).findViewById(R.id.tv_like);
        // The same row toggles: the first tap likes, the second unlikes.
        Dyn.row(feed, 0).findViewById(R.id.ll_like).performClick();
        // The counter text and the row's isgood flag must both follow the tap.
        Social.idleUntil(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, Dyn.<DynamicListBean>rows(feed).get(0).getIsgood());
        Dyn.row(feed, 0).findViewById(R.id.ll_like).performClick();
        Social.idleUntil(() -> "0".equals(likes.getText().toString()));
        assertEquals(0, Dyn.<DynamicListBean>rows(feed).get(0).getIsgood());
    }

    /** Opens the share sheet of the feed's first post and waits until its flags are loaded. */
    private static DialogDynamicShare shareSheet(HotFragment hot, RecyclerView feed) {
        Dyn.row(feed, 0).findViewById(R.id.iv_more_actions).performClick();
        // The sheet is added to HotFragment's child manager later, so the test waits for the tag
        // and then for its view.
        Social.idleUntil(() -> hot.getChildFragmentManager().findFragmentByTag("DialogDynamicShare") != null);
        DialogDynamicShare sheet = (DialogDynamicShare) hot.getChildFragmentManager().findFragmentByTag("DialogDynamicShare");
        Social.idleUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void collectReportAndBlockFromTheShareSheet() throws Exception {
        JSONObject author = Dyn.user("13900000051", false), me = Dyn.user("13900000052", false);
        Dyn.post(author, "分享面板的动态");
        Social.signIn(me);
        MainActivity main = Dyn.main();
        RecyclerView feed = Dyn.hotFeed(main, "分享面板的动态");
        HotFragment hot = Dyn.find(main.getSupportFragmentManager(), HotFragment.class);

        DialogDynamicShare sheet = shareSheet(hot, feed);
        sheet.requireView().findViewById(R.id.ll_collection).performClick();
        // Collecting closes the sheet, and the server then lists one collected post.
        Social.idleUntil(() -> !sheet.isAdded());
        assertEquals(1, ((JSONArray) Social.post(me.getString("token"), "api/topicdongtai/my_collect")).length());

        DialogDynamicShare again = shareSheet(hot, feed);
        TextView collect = again.requireView().findViewById(R.id.ll_collection);
        // Reopened on the same post, the collect entry shows its collected label.
        Social.idleUntil(() -> "取消收藏".equals(collect.getText().toString()));
        again.requireView().findViewById(R.id.ll_report).performClick();
        // Reporting closes the sheet and shows this exact toast.
        Social.idleUntil(() -> !again.isAdded() && "举报成功，我们会尽快处理".equals(Backend.toast()));

        DialogDynamicShare third = shareSheet(hot, feed);
        third.requireView().findViewById(R.id.ll_black).performClick();
        // Blocking asks for confirmation; the dialog's right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Social.idleUntil(() -> !third.isAdded());
        JSONArray blocked = (JSONArray) Social.post(me.getString("token"), "api/userblack/my_black_list");
        // The author is now first in me's block list.
        assertEquals(author.getInt("id"), blocked.getJSONObject(0).getInt("id"));
        hot.refreshData();
        // After a refresh the feed is empty, since its only post came from the blocked author.
        Social.idleUntil(() -> Dyn.rows(feed).isEmpty());
    }

    @Test
    public void likesListOfAPost() throws Exception {
        JSONObject author = Dyn.user("13900000061", false), fan = Dyn.user("13900000062", false);
        int id = Dyn.post(author, "看看谁点了赞");
        // The like is made through the server, so the list has one liker from the start.
        Social.post(fan.getString("token"), "api/topicdongtai/good", "id", String.valueOf(id));
        Social.signIn(author);
        // A bare FragmentActivity hosts LikeFragment alone, with the post id and type 1 as
        // arguments.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", 1);
        // commitNow adds the fragment at once, so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LikeFragment.Companion.newInstance(args)).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // One row for the single liker, showing the fan's id, nickname and a non-empty time.
        Social.idleUntil(() -> Dyn.rows(list).size() == 1 && list.getChildCount() == 1);
        LikeListApi.Bean row = Dyn.<LikeListApi.Bean>rows(list).get(0);
        assertEquals(fan.getInt("id"), row.getUser_id());
        assertEquals(fan.getString("nickname"), ((TextView) Dyn.row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(((TextView) Dyn.row(list, 0).findViewById(R.id.tv_time)).getText().length() > 0);
    }
}
