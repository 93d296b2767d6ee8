/*
 * Checks the three lists MyDynamicActivity shows for the type extra: own posts (0), liked posts
 * (1) and collected posts (2). Another account publishes two dynamics, and the signed-in account
 * publishes one and likes one and collects the other, so each list holds exactly one item whose
 * content identifies it.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index1.dynamic.DynamicAdapter;
import com.galnera.application.ui.index1.publish.PublishActivity;
import com.galnera.application.ui.index4.mydynamic.MyDynamicActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Builds the screen for one type, checks the top bar title, waits until the DynamicAdapter
     * holds exactly one item and checks that item's content, then returns the activity for further
     * clicks.
     */
    private static MyDynamicActivity open(int type, String title, String firstContent) throws Exception {
        MyDynamicActivity a = Robolectric.buildActivity(MyDynamicActivity.class, new Intent().putExtra("type", type)).setup().get();
        assertEquals(title, text(a, R.id.tv_topbar_title));
        DynamicAdapter adapter = (DynamicAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // The list loads asynchronously, so the size is polled; a second item would also make the
        // wait fail.
        until(() -> adapter.getData().size() == 1);
        assertEquals(firstContent, adapter.getData().get(0).getContent());
        return a;
    }

    @Test
    public void listsMyPostsLikesAndCollections() throws Exception {
        login("13900001422");
        // Both dynamics belong to the other account, so they cannot show up in the signed-in
        // account's own list.
        String liked = Mine.publish("别人的动态一"), collected = Mine.publish("别人的动态二");
        login("13900001421");
        Mine.publish("我的第一条动态");
        post("api/topicdongtai/good", "id", liked);
        post("api/topicdongtai/collect", "id", collected);

        MyDynamicActivity mine = open(0, "我的动态", "我的第一条动态");
        // Backend.click first advances the looper a second so the floating button's click debounce
        // lets it through.
        click(mine, R.id.floatingActionButton);
        assertEquals(PublishActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        open(1, "我的点赞", "别人的动态一");
        open(2, "我的收藏", "别人的动态二");
    }
}
