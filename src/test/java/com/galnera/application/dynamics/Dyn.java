/*
 * Static helpers the dynamics tests combine: user and post seed the server through Social, main
 * and find reach the feed fragments, hotFeed, rows and row wait for and read a list, and click and
 * settle control the main looper and in-flight requests between steps. Nothing here resets state,
 * so each test keeps its data apart by using its own users.
 */
package com.galnera.application.dynamics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.application.social.Social;
import com.galnera.application.ui.index1.api.DynamicListBean;
import com.galnera.application.ui.index1.hot.HotFragment;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.tken.R;
import com.hjq.http.EasyConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.List;

/** Shared by the dynamics tests: users, posts, the app's feed screens and their rows. */
final class Dyn {
    /** Registers a user; a verified one has passed the real-name check (publishing needs it). */
    static JSONObject user(String mobile, boolean verified) throws Exception {
        JSONObject u = Social.register(mobile);
        if (verified) {
            // The id number is ten fixed digits plus the mobile from its fourth character on; an
            // 11-digit mobile gives 10 + 8 = 18 characters.
            Social.post(u.getString("token"), "api/Userbank/realname", "realname", "张三", "idnumber", "1101011990" + mobile.substring(3));
            // Marks the local copy too, so callers see the verified state without asking the
            // server again.
            u.put("idcard_status", 1);
        }
        return u;
    }

    /** Publishes a text post (extra fields as key, value...) as the user; returns its id. */
    static int post(JSONObject u, String content, String... extra) throws Exception {
        // Six fixed entries come first and extra follows, so one extra pair such as topic_ids and
        // an id makes eight.
        String[] kv = new String[6 + extra.length];
        System.arraycopy(new String[]{"type", "1", "content", content, "aite", "[]"}, 0, kv, 0, 6);
        System.arraycopy(extra, 0, kv, 6, extra.length);
        Social.post(u.getString("token"), "api/topicdongtai/addone", kv);
        // Takes the id of the first entry that my_lists returns for this user right after
        // publishing.
        return ((JSONArray) Social.post(u.getString("token"), "api/topicdongtai/my_lists")).getJSONObject(0).getInt("id");
    }

    /** Opens the main screen on its dynamics tab. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens on another tab, so this click is what brings up the dynamics
        // fragments.
        main.findViewById(R.id.tab1).performClick();
        return main;
    }

    /** The first fragment of the class anywhere in the manager's tree (pager pages and their children). */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched below, since a fragment without a host has no
            // child manager to ask for.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The hot feed's list once it shows a post with that text. */
    static RecyclerView hotFeed(MainActivity main, String content) {
        RecyclerView list = find(main.getSupportFragmentManager(), HotFragment.class).requireView().findViewById(R.id.recyclerView);
        // Waits both for the data and for at least one laid-out row, so row can find a view holder
        // afterwards.
        Social.idleUntil(() -> Dyn.<DynamicListBean>rows(list).stream().anyMatch(d -> content.equals(d.getContent())) && list.getChildCount() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        // Casts to the quick adapter these lists use and returns its backing data list itself, not
        // the visible rows.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static View row(RecyclerView list, int position) {
        // The position must be laid out; otherwise no holder is found and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks after a second has passed, so the click debouncing (its clock is shared across tests) lets it through. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for the requests still on the way, so no late answer lands in the next test. */
    static void settle() throws InterruptedException {
        // Waits at most 250 times 20 ms, 5 seconds of real time, while the shared HTTP client
        // still has calls running, then runs what they posted to the main thread.
        for (int i = 0; i < 250 && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() > 0; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
