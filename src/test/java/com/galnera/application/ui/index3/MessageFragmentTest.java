/*
 * Checks the messages tab as MainActivity shows it. Chat conversations come from the chat SDK's
 * local store, while the badges for notices and announcements fill from the server started for the
 * class. The first test inserts received messages straight into a conversation and reads its list
 * row. It then clicks clear and expects every badge, and the conversation's unread count, to drop
 * to zero. The second test waits until the base config cached in MMKV names the service users,
 * then asks the server who the opened chat's conversationId belongs to.
 */
package com.galnera.application.ui.index3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.social.Social;
import com.galnera.tken.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: a received chat with its unread count, the unread notices and announcements, all cleared at once. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    @Test
    public void conversationShowsUnreadCountAndClears() throws Exception {
        JSONObject me = Social.register("13800000061");
        JSONObject peer = Social.register("13800000062");
        String peerId = peer.getString("id");
        // The peer's follow gives me a notice, so the notices badge below has something to count.
        Social.post(peer.getString("token"), "api/userfollow/follow_one", "follow_uid", me.getString("id"));
        Social.signIn(me);
        View tab = Messages.open().requireView();
        // Passing true creates the conversation when it does not exist yet, so messages can be
        // inserted before any have arrived.
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(peerId, EMConversation.EMConversationType.Chat, true);
        // Two received messages in this order, so the row shows the later one as its content and 2
        // as its unread count.
        for (String text : new String[]{"在吗", "晚上好"}) {
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(peerId);
            message.addBody(new EMTextMessageBody(text));
            chat.insertMessage(message);
        }

        // The conversation list has no id of its own; it is reached as the first child of the
        // container.
        RecyclerView list = (RecyclerView) ((ViewGroup) tab.findViewById(R.id.container)).getChildAt(0);
        View row = Messages.row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("晚上好", Messages.text(row, R.id.tv_content));
        assertEquals("2", Messages.text(row, R.id.tv_unread));
        TextView notices = tab.findViewById(R.id.tv_unread_number), announcements = tab.findViewById(R.id.tv_unread_number_sys);
        // Both badges fill asynchronously, so the wait requires them to be visible and non-empty
        // before their text is compared.
        Social.idleUntil(() -> notices.getVisibility() == View.VISIBLE && announcements.getVisibility() == View.VISIBLE
                && notices.length() > 0 && announcements.length() > 0);
        assertEquals("1", notices.getText().toString());
        assertEquals("1", announcements.getText().toString());

        // One click on clear must hide both badges, hide the row's unread count and leave the SDK
        // conversation with zero unread.
        tab.findViewById(R.id.iv_clear).performClick();
        Social.idleUntil(() -> notices.getVisibility() == View.GONE && announcements.getVisibility() == View.GONE);
        assertEquals(View.GONE, Messages.row(list, 0).findViewById(R.id.tv_unread).getVisibility());
        assertEquals(0, chat.getUnreadMsgCount());
    }

    @Test
    public void customerServiceButtonOpensAChatWithTheServiceUser() throws Exception {
        JSONObject me = Social.register("13800000063");
        Social.signIn(me);
        View tab = Messages.open().requireView();
        // The click comes only after the kefu_user_ids key appears in the base config cached under
        // base_config_json.
        Social.idleUntil(() -> MMKV.defaultMMKV().decodeString("base_config_json", "").contains("kefu_user_ids"));
        ChatActivity chat = Messages.click(tab.findViewById(R.id.iv_message_ke_fu), ChatActivity.class);
        // The chat's conversationId is looked up on the server as a user id, and that user's
        // nickname identifies the service user.
        JSONObject kefu = (JSONObject) Social.post(me.getString("token"), "api/usercenter/getuserinfo",
                "uid", chat.getIntent().getStringExtra("conversationId"));
        assertEquals("客服", kefu.getString("nickname"));
    }
}
