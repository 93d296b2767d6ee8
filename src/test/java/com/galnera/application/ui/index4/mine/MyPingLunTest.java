/*
 * Checks MyPingLunActivity, the list of the signed-in account's comments. Two comments on another
 * account's dynamic are posted through the API; the list must show both with the newer one first,
 * and deleting the first row through its confirmation dialog must leave one comment both on screen
 * and on the server.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index4.mypinglun.MyPingLunActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPingLunTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void listsMyCommentsAndDeletesOne() throws Exception {
        login("13900001432");
        String dt = Mine.publish("一条被评论的动态");
        login("13900001431");
        post("api/topicdongtai/answer", "id", dt, "content", "第一条评论");
        post("api/topicdongtai/answer", "id", dt, "content", "第二条评论");

        MyPingLunActivity a = Robolectric.buildActivity(MyPingLunActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Polls until both comments are loaded before laying the list out and reading a row.
        until(() -> list.getAdapter().getItemCount() == 2);
        android.view.View row = item(a, R.id.recyclerView, 0);
        // Row 0 holds the second comment posted, so the list is expected newest first.
        assertEquals("评论：第二条评论", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("用户1432的动态：一条被评论的动态", ((TextView) row.findViewById(R.id.tv_hui_fu_lzl)).getText().toString());

        row.findViewById(R.id.iv_del).performClick();
        // clickText returns false until the dialog's confirm button exists, so until keeps polling
        // until the click goes through.
        until(() -> clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        until(() -> list.getAdapter().getItemCount() == 1);
        // Re-reads my_answer from the server to show the comment was deleted there and not only
        // removed from the adapter.
        assertEquals(1, post("api/topicdongtai/my_answer", "page", "1").getAsJsonArray("data").size());
    }
}
