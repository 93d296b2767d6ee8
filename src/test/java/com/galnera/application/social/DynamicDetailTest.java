/*
 * Checks, against the backend server started once per class, that a second user can comment on
 * someone else's post, like that comment, and reply inside the comment's thread. The test creates
 * the post through the server API as its author. It then signs in as another user and drives two
 * screens by clicks and typing: the detail screen, then the thread screen built from the intent
 * the detail screen starts. Every server round trip is awaited with Social.idleUntil, and each
 * step relies on the previous one having landed.
 */
package com.galnera.application.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity;
import com.galnera.application.ui.index1.dynamic.pinglun.PingLunListApi;
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailActivity;
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailApi;
import com.galnera.tken.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A dynamic's detail: a new comment, a liked comment, and a reply in the comment's thread. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    /** Types into the comment dialog that is showing and sends. */
    private static void comment(String text) {
        // Takes the most recently shown dialog, so call this only after a click has opened the
        // comment dialog. If no dialog has been shown, getLatestDialog gives null and the lookup
        // throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // T is unchecked: the caller fixes it with a type witness, and a wrong one fails only
        // where an element is used, as a ClassCastException.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void commentLikeAndReply() throws Exception {
        JSONObject author = Social.register("13800000031");
        Social.post(author.getString("token"), "api/topicdongtai/addone", "type", "1", "content", "今天天气不错", "aite", "[]");
        // The author has posted exactly once, so row 0 of their own list is that post, and its id
        // is what opens the detail screen.
        int dtId = ((JSONArray) Social.post(author.getString("token"), "api/topicdongtai/my_lists")).getJSONObject(0).getInt("id");
        JSONObject me = Social.register("13800000032");
        // Signing in as a second user means the comment, the like and the reply come from someone
        // other than the post's author.
        Social.signIn(me);

        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("id", dtId)).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The post's text appearing shows the detail request has answered before the comment
        // button is used.
        Social.idleUntil(() -> "今天天气不错".equals(content.getText().toString()));
        detail.findViewById(R.id.ll_comment_send).performClick();
        comment("第一条评论");
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // A laid-out child is awaited as well as a data row, because the like and thread steps
        // click getChildAt(0).
        Social.idleUntil(() -> rows(comments).size() == 1 && comments.getChildCount() == 1);
        assertEquals("第一条评论", DynamicDetailTest.<PingLunListApi.Bean>rows(comments).get(0).getContent());
        assertEquals("评论 1", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());

        comments.getChildAt(0).findViewById(R.id.ll_like).performClick();
        // The like is checked on the row's bean, whose is_good becomes 1 only once the server has
        // answered.
        Social.idleUntil(() -> DynamicDetailTest.<PingLunListApi.Bean>rows(comments).get(0).getIs_good() == 1);

        comments.getChildAt(0).performClick();
        // Robolectric records the intent instead of starting the screen, so the thread screen is
        // built from it by hand.
        Intent thread = shadowOf(detail).getNextStartedActivity();
        PingLunDetailActivity floor = Robolectric.buildActivity(PingLunDetailActivity.class, thread).setup().get();
        TextView likes = floor.findViewById(R.id.tv_like);
        // A like count of 1 shows the thread screen loaded the same comment that was liked above.
        Social.idleUntil(() -> "1".equals(likes.getText().toString()));
        floor.findViewById(R.id.ll_comment_detail).performClick();
        comment("楼中楼回复");
        RecyclerView replies = floor.findViewById(R.id.recyclerView);
        Social.idleUntil(() -> rows(replies).size() == 1);
        assertEquals("楼中楼回复", DynamicDetailTest.<PingLunDetailApi.Bean.ChildBean>rows(replies).get(0).getContent());
        assertEquals("评论(1)", ((TextView) floor.findViewById(R.id.tv_ping_lun_number2)).getText().toString());
    }
}
