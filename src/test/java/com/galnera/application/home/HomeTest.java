/*
 * Robolectric tests that drive the home tab of MainActivity against the in-process server that
 * Social starts once per class. Users are registered and placed over the server API, and then one
 * of them is signed in and the screen is opened. Results are read from the nearby pages' adapters,
 * from dialog views and from queued activity intents. List loads, dialogs and counters arrive
 * after network calls, so every check first polls with Social.idleUntil. Started intents queue on
 * the application, so tests drain them before the click whose intent they assert.
 */
package com.galnera.application.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.galnera.application.social.Social;
import com.galnera.application.ui.index0.filter.DialogFilter;
import com.galnera.application.ui.index0.filter.DialogFilterBean;
import com.galnera.application.ui.index0.match.DialogMatchFilter;
import com.galnera.application.ui.index0.match.DialogNoMoney;
import com.galnera.application.ui.index0.match.MatchActivity;
import com.galnera.application.ui.index0.match.MatchingActivity;
import com.galnera.application.ui.index0.nearby.NearbyApi;
import com.galnera.application.ui.index0.nearby.NearbyFragment;
import com.galnera.application.ui.index4.vip.VipActivity;
import com.galnera.application.ui.index4.task.TaskActivity;
import com.galnera.application.ui.index4.task.dialog.DialogQianDao;
import com.galnera.application.ui.index4.wallet.Wallet2Activity;
import com.galnera.application.ui.main.MainActivity;
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity;
import com.tencent.mmkv.MMKV;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab: nearby and recommended users, the filter, matching, tasks and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void start() {
        // Starts the server before any test, so registrations and the app's own API calls have a
        // backend for the whole class; stopServer below pairs with it.
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    /** A user with a name, gender and position (Beijing). */
    static JSONObject user(String mobile, String nickname, int gender, double lat) throws Exception {
        // The returned user's "token" authenticates every later post. Profile and position are
        // then set so the user can show up in nearby lists with a gender the filter can match.
        JSONObject u = Social.register(mobile);
        String token = u.getString("token");
        Social.post(token, "api/user/profile", "nickname", nickname, "gender", String.valueOf(gender));
        // Longitude is fixed at 116.4, so distance between users depends on latitude alone. For
        // example, 39.91 is nearer to 39.90 than 39.95 is.
        Social.post(token, "api/user/change_longlat", "cityname", "北京市", "latitude", String.valueOf(lat), "longitude", "116.4");
        return u;
    }

    static MainActivity home(JSONObject me) {
        // Defaults to the GPS provider being turned on.
        return home(me, true);
    }

    /** Signs in, with location granted (and turned on when asked), and opens the main screen on the home tab. */
    static MainActivity home(JSONObject me, boolean locationOn) {
        Social.signIn(me);
        // Permissions are granted before the activity is built, so any permission check made
        // during setup already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With locationOn false the provider state is left as the caller set it. The location-off
        // tests disable both providers before calling.
        if (locationOn) shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup() runs the activity through create, start, resume and visible, so the returned
        // screen has its views laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home tab's page: the dynamics tab's pager tags its pages f0, f1 in the same manager. */
    static Fragment page(FragmentActivity main, int page) {
        // Only NearbyFragment instances tagged "f" plus the index count, e.g. page 1 matches "f1".
        // The result is null until the pager has created that page.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NearbyFragment && ("f" + page).equals(f.getTag())) return f;
        return null;
    }

    /** The nicknames listed on page 0 (nearby) or 1 (recommended). */
    static List<String> shown(FragmentActivity main, int page) {
        List<String> names = new ArrayList<>();
        Fragment f = page(main, page);
        // Reads adapter data rather than views, so items outside the visible area count too. A
        // page not yet created yields an empty list, which lets idleUntil poll before the page
        // exists.
        if (f instanceof NearbyFragment) for (NearbyApi.Bean b : ((NearbyFragment) f).getNearbyAdapter().getData()) names.add(b.nickname);
        return names;
    }

    /** The nickname on the first card of a page. */
    static String firstCard(FragmentActivity main, int page) {
        // Unlike shown, this reads the first laid-out child view, so it checks that the card
        // renders what the adapter holds. It throws if the page is missing or the list has no
        // children yet.
        RecyclerView rv = page(main, page).requireView().findViewById(R.id.recyclerView);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString();
    }

    @Test
    public void nearbyAndRecommendedListsShowTheUsers() throws Exception {
        // Two neighbours of genders 0 and 1, placed 0.01 and 0.05 degrees north of me.
        user("13900000001", "近邻甲", 0, 39.91);
        user("13900000002", "近邻乙", 1, 39.95);
        JSONObject me = user("13900000003", "我自己", 1, 39.90);
        MainActivity main = home(me);
        // The pages load independently, so each is polled until both neighbours are listed.
        Social.idleUntil(() -> shown(main, 0).contains("近邻甲") && shown(main, 0).contains("近邻乙"));
        Social.idleUntil(() -> shown(main, 1).contains("近邻甲") && shown(main, 1).contains("近邻乙"));
        // My own user never appears among the nearby results.
        assertFalse(shown(main, 0).contains("我自己"));
        assertEquals(shown(main, 0).get(0), firstCard(main, 0));
        assertEquals(shown(main, 1).get(0), firstCard(main, 1));
        // nearby cards show the distance, the nearest first
        assertTrue(shown(main, 0).indexOf("近邻甲") < shown(main, 0).indexOf("近邻乙"));
        // The cast holds because page() only returns NearbyFragment instances.
        NearbyFragment nearby = (NearbyFragment) page(main, 0);
        // Distance is a formatted string ending in "km", not a number.
        assertTrue(nearby.getNearbyAdapter().getData().get(0).distance.endsWith("km"));
    }

    /**
     * Searches top-level fragments and one level of their child fragments, which covers a dialog
     * shown from a tab's fragment. Anything nested deeper returns null.
     */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the next queued started intent and returns its class name, or null once the
        // queue is empty. An empty-bodied while loop on it therefore drains the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aFilterChoiceChangesTheList() throws Exception {
        user("13900000011", "筛选女", 0, 39.91);
        user("13900000012", "筛选男", 1, 39.92);
        MainActivity main = home(user("13900000013", "筛选者", 1, 39.90));
        Social.idleUntil(() -> shown(main, 0).contains("筛选女") && shown(main, 0).contains("筛选男"));

        // Both users were already listed unfiltered, so any later disappearance can only come from
        // the filter.
        main.findViewById(R.id.ic_filter).performClick();
        Social.idleUntil(() -> find(main, DialogFilter.class) != null);
        View dialog = find(main, DialogFilter.class).requireView();
        // the roaming city is for VIP members only: a non-member is sent to the VIP screen
        while (nextStarted() != null) { }
        // Intents queued during startup were drained just above, so the next intent read belongs
        // to this tap.
        dialog.findViewById(R.id.ll_city_selected).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted());
        // "小姐姐" (women) only
        RecyclerView gender = dialog.findViewById(R.id.recyclerViewGender);
        // The gender list fills asynchronously with three options. The one at index 1 stores
        // gender "0", the gender given to 筛选女.
        Social.idleUntil(() -> gender.getChildCount() == 3);
        gender.getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Waiting for the male user to disappear shows the list was reloaded with the filter
        // applied.
        Social.idleUntil(() -> !shown(main, 0).contains("筛选男"));
        assertTrue(shown(main, 0).contains("筛选女"));
        // A newly built DialogFilterBean still returns "0", so the chosen gender outlives the
        // dialog instance.
        assertEquals("0", new DialogFilterBean().getGender());
    }

    @Test
    public void aFailedLocationIsNotSubmittedAsTheFilterCity() throws Exception {
        JSONObject me = user("13900000079", "定位失败者", 1, 39.90);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Passing false keeps home() from turning GPS back on, so both providers stay off.
        MainActivity main = home(me, false);
        main.findViewById(R.id.ic_filter).performClick();
        Social.idleUntil(() -> find(main, DialogFilter.class) != null);
        View dialog = find(main, DialogFilter.class).requireView();
        TextView city = dialog.findViewById(R.id.tv_city);
        // the city chip asks for the location, which fails with location off; tapping the failure is no city
        dialog.findViewById(R.id.ll_city).performClick();
        // The first tap requests a position, and the label turns to the failure text once the
        // request fails.
        Social.idleUntil(() -> "定位失败".contentEquals(city.getText()));
        dialog.findViewById(R.id.ll_city).performClick();
        // A second tap on the failure label must leave it unchanged rather than accept it as a
        // city.
        Social.idleUntil(() -> "定位失败".contentEquals(city.getText()));
        dialog.findViewById(R.id.btn_submit).performClick();
        // The submitted city name is empty, read back through a new bean.
        assertEquals("", new DialogFilterBean().getCityname());
    }

    @Test
    public void aMatchFindsAUserAndOpensTheChat() throws Exception {
        user("13900000021", "匹配对象", 0, 39.91);
        JSONObject me = user("13900000022", "匹配者", 1, 39.90);
        MainActivity main = home(me);
        // The match button is tapped only after the app has stored its base config in MMKV under
        // "base_config_json".
        Social.idleUntil(() -> MMKV.defaultMMKV().decodeString("base_config_json") != null);
        while (nextStarted() != null) { }
        main.findViewById(R.id.ll_match).performClick();
        // This intent is reused later to build a second MatchActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        // the first time the gender to match is asked for
        Social.idleUntil(() -> find(match, DialogMatchFilter.class) != null);
        find(match, DialogMatchFilter.class).requireView().findViewById(R.id.btn_submit).performClick();
        TextView times = match.findViewById(R.id.tv_times);
        // Five matches remain today once the gender dialog is submitted.
        Social.idleUntil(() -> "(今日剩余5次)".contentEquals(times.getText()));
        match.findViewById(R.id.btn_submit).performClick();
        // The match screen queues the MatchingActivity intent on its own shadow, not on the
        // application.
        Robolectric.buildActivity(MatchingActivity.class, shadowOf(match).getNextStartedActivity()).setup();
        // getNextStartedActivity consumes the intent, so a one-element array lets the lambda keep
        // it once seen; later polls would otherwise return null.
        Intent[] chat = new Intent[1];
        // the chat opens 0 to 4 s after the match
        Social.idleUntil(() -> {
            // Each poll advances the main looper 100 ms so delayed posts run, covering the 0 to 4
            // s delay within repeated polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return chat[0] != null || (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        String matched = chat[0].getStringExtra("conversationId");
        // The opened conversation is with another user, never with me.
        assertFalse(matched.equals(me.getString("id")));
        // One match took the remaining count from 5 to 4.
        assertEquals(4, ((JSONObject) Social.post(me.getString("token"), "api/index/pipei_config")).getInt("remain_times"));

        // with no matches left today the recharge dialog leads to the wallet
        for (int i = 0; i < 4; i++) Social.post(me.getString("token"), "api/index/pipei", "gender", "all", "online_only", "1");
        MatchActivity again = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        // With nothing left the counter is hidden. Waiting for that also shows the new screen has
        // loaded its config.
        Social.idleUntil(() -> again.findViewById(R.id.tv_times).getVisibility() == View.GONE);
        again.findViewById(R.id.btn_submit).performClick();
        Social.idleUntil(() -> find(again, DialogNoMoney.class) != null);
        find(again, DialogNoMoney.class).requireView().findViewById(R.id.tv_ok).performClick();
        assertEquals(Wallet2Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    static int gold(JSONObject me) throws Exception {
        // Reads gold from the "wallet" object of the server's userInfo, independent of anything
        // the app displays.
        return ((JSONObject) Social.post(me.getString("token"), "api/user/userInfo")).getJSONObject("wallet").getInt("gold");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTaskListShowsAndSigningInOnceADayIsRecordedAndRewarded() throws Exception {
        JSONObject me = user("13900000031", "签到者", 1, 39.90);
        int gold = gold(me);
        SPUtils.getInstance().clear(); // utilcode keeps its store per process: no earlier test's "shown today" mark
        MainActivity main = home(me);
        // the daily sign-in calendar opens on the home tab
        Social.idleUntil(() -> find(main, DialogQianDao.class) != null);
        View daily = find(main, DialogQianDao.class).requireView();
        // The day-7 title appearing shows the calendar data has rendered. The streak reads "0"
        // before signing in.
        Social.idleUntil(() -> "第7天".contentEquals(((TextView) daily.findViewById(R.id.tv_gold_title7)).getText()));
        assertEquals("0", ((TextView) daily.findViewById(R.id.tv_day)).getText().toString());
        daily.findViewById(R.id.tv_ok).performClick();
        // tv_more becoming visible marks the signed-in state. The streak then reads "1" and the
        // server wallet has gained 10 gold.
        Social.idleUntil(() -> daily.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) daily.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(gold + 10, gold(me));

        while (nextStarted() != null) { }
        main.findViewById(R.id.ll_sign).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rvXinShouTask);
        // Both conditions are needed: the ten tasks loaded and the streak text of one day from the
        // sign-in above.
        Social.idleUntil(() -> list.getAdapter().getItemCount() == 10 && "已连续签到1天".equals(text(tasks, R.id.tv_sign_day)));
        assertEquals("发布1条动态（0/1）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Since today is signed, the done button shows and the sign-in button is hidden.
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.btn_qian_dao_ok).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.btn_qian_dao).getVisibility());

        // the next day the task centre signs in again, for the second day's gold
        Social.server.advanceClock(24 * 3600);
        // The server clock was moved on by 86400 s, so the rebuilt task screen sees a new day. The
        // total rising to gold + 30 means day two paid 20 (30 − 10).
        TaskActivity nextDay = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        Social.idleUntil(() -> nextDay.findViewById(R.id.btn_qian_dao).getVisibility() == View.VISIBLE);
        nextDay.findViewById(R.id.btn_qian_dao).performClick();
        Social.idleUntil(() -> "已连续签到2天".equals(text(nextDay, R.id.tv_sign_day)));
        assertEquals(gold + 30, gold(me));
    }
}
