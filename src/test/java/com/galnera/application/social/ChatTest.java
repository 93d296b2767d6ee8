/*
 * Robolectric tests of the one-to-one chat screen against the in-process server. Each test signs
 * in a fresh real-name-verified user, opens ChatActivity on a newly registered peer, and waits for
 * the conversation's first message before acting. They drive the chat fragment's input, extension
 * menu, message list and title-bar sheet. Results are checked in the EMConversation's messages and
 * on the server. Reflection resets or reads private fields where library state would otherwise
 * carry over between tests or is not exposed.
 */
package com.galnera.application.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnera.application.MyApplication;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity;
import com.hyphenate.chatdemo.section.chat.fragment.ChatFragment;
import com.hyphenate.chatdemo.section.chat.views.ChatRowUserInfoCardKt;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A one-to-one chat: the peer's card, a text and (after the peer's answer) an image sent and listed, the text recalled. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void start() {
        // Starts the server before any test, so registration, sign-in and the chat's API calls
        // have a backend; stopServer pairs with it.
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    /**
     * Depth-first search that returns the first Button, in child order, whose text equals the
     * given text, or null if none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<EMMessage.Type> types(EMConversation conversation) {
        List<EMMessage.Type> types = new ArrayList<>();
        // Keeps the order of getAllMessages, so comparing with List.of also checks the order of
        // messages.
        for (EMMessage message : conversation.getAllMessages()) types.add(message.getType());
        return types;
    }

    /** Registers the peer and a real-name verified me (the chat asks for it), signs me in and opens our chat. */
    private static ChatActivity openChat(JSONObject peer, String myMobile) throws Exception {
        JSONObject me = Social.register(myMobile);
        // The ID number is a fixed prefix plus the last four digits of the mobile, e.g.
        // "13800000042" gives "0042", so each test's user gets a distinct number.
        Social.post(me.getString("token"), "api/Userbank/realname", "realname", "张三", "idnumber", "11010119900101" + myMobile.substring(7));
        JSONObject user = (JSONObject) Social.post(me.getString("token"), "api/user/userInfo");
        // The token is added to the userInfo object before signing in, so the signed-in user
        // carries both profile and token.
        Social.signIn(user.put("token", me.getString("token")));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("conversationId", peer.getString("id"))
                .putExtra("nickname", peer.getString("nickname")).putExtra("chatType", 1)).setup().get();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer.getString("id"));
        // Opening the chat adds one message, which the first test sees as the user-info card row.
        // The method returns only once it exists.
        Social.idleUntil(() -> conversation.getAllMessages().size() == 1);
        return chat;
    }

    @Test
    public void textAndImageSentListedAndTextRecalled() throws Exception {
        JSONObject peer = Social.register("13800000041");
        String peerId = peer.getString("id");
        ChatActivity chat = openChat(peer, "13800000042");
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().findFragmentByTag("chat");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peerId);
        RecyclerView list = fragment.chatLayout.getChatMessageListLayout();
        // One list row, matching the single message, must be laid out before the row type is
        // checked.
        Social.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0) instanceof ChatRowUserInfoCardKt);

        fragment.chatLayout.getChatInputMenu().getEditText().setText("你好");
        // The sent text becomes the second TXT message after the card.
        button(fragment.chatLayout, "发送").performClick();
        Social.idleUntil(() -> types(conversation).equals(List.of(EMMessage.Type.TXT, EMMessage.Type.TXT)));
        // This answer is inserted only into the local conversation, as if received from the peer.
        EMMessage answer = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        answer.setFrom(peerId);
        answer.addBody(new EMTextMessageBody("你好呀"));
        conversation.insertMessage(answer);

        // The picker ignores a start within 600 ms of the last one (static, kept from earlier tests) or of boot.
        Field lastStart = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastStart.setAccessible(true);
        // The receiver is null because the field is static. The one-second idle then moves the
        // clock more than 600 ms past boot.
        lastStart.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.chatLayout.findViewById(R.id.extend_item_picture).performClick();
        // peek leaves the request queued, so the next line can still take it.
        Social.idleUntil(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath(image.getPath());
        // The compress path points to the same file, so the file exists whichever path the chat
        // reads.
        media.setCompressPath(image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        // Delivers the picked file as the picker's OK result to the waiting request.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Four messages: the card, my text, the peer's answer and the image.
        Social.idleUntil(() -> types(conversation).size() == 4 && list.getAdapter().getItemCount() == 4);
        assertEquals(EMMessage.Type.IMAGE, types(conversation).get(3));

        // Index 1 is my sent text. The long click below goes to the second child of its row view.
        EMMessage text = conversation.getAllMessages().get(1);
        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1).performLongClick();
        // Triggers the recall item directly on the latest popup menu, without tapping it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_chat_recall, 0);
        // The list drops from 4 rows to 3.
        Social.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(conversation.getAllMessages().contains(text));
        assertEquals(List.of(EMMessage.Type.TXT, EMMessage.Type.TXT, EMMessage.Type.IMAGE), types(conversation));
        // The latest dialog is dismissed once the recall is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSentGiftPlaysWithoutAnMd5Error() throws Exception {
        JSONObject peer = Social.register("13800000045");
        ChatActivity chat = openChat(peer, "13800000046");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer.getString("id"));
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT); // once the peer has written, gifts may be sent
        hello.setFrom(peer.getString("id"));
        hello.addBody(new EMTextMessageBody("你好"));
        conversation.insertMessage(hello);
        // Adds 10 gold on the server to the signed-in user, whose ID is parsed from getUserId_2.
        Social.server.addGold(Integer.parseInt(MyApplication.getInstance().getUserId_2()), 10);
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().findFragmentByTag("chat");
        fragment.chatLayout.findViewById(R.id.extend_item_send_gift).performClick();
        Social.idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("DialogGift") != null);
        View gifts = fragment.getChildFragmentManager().findFragmentByTag("DialogGift").requireView();
        ViewPager pages = gifts.findViewById(R.id.vp);
        // Waits for the first gift page and a non-zero balance, so the gift can be afforded.
        Social.idleUntil(() -> pages.getChildCount() > 0 && !"0".contentEquals(((TextView) gifts.findViewById(R.id.tv_gold)).getText()));
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.gv);
        Social.idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick(); // the rose
        gifts.findViewById(R.id.btn_submit).performClick();
        // A sent gift appears as a CUSTOM message.
        Social.idleUntil(() -> types(conversation).contains(EMMessage.Type.CUSTOM));

        Field queue = ChatFragment.class.getDeclaredField("playingAnimFiles");
        queue.setAccessible(true);
        // The fragment's private queue of animation files, read by reflection.
        List<?> toPlay = (List<?>) queue.get(fragment);
        Social.idleUntil(toPlay::isEmpty); // played, or dropped with a tip for a wrong MD5
        ArrayList<View> tips = new ArrayList<>();
        // Searches the whole window for the MD5 tip; finding none means the animation played.
        chat.getWindow().getDecorView().findViewsWithText(tips, "MD5值不匹配", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(tips.isEmpty());
    }

    @Test
    public void reportAndBlockFromTheMoreSheet() throws Exception {
        JSONObject peer = Social.register("13800000043");
        ChatActivity chat = openChat(peer, "13800000044");
        // The more button is the fourth child, index 3, of the title bar.
        View more = ((ViewGroup) chat.findViewById(R.id.title_bar_message)).getChildAt(3);
        more.performClick();
        // The sheet is added asynchronously, so it is polled for by tag.
        Social.idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("DialogMoreAction") != null);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogMoreAction");
        sheet.requireDialog().findViewById(R.id.btn_ju_bao4).performClick();
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.galnera.application.ui.index4.report.ReportActivity", report.getComponent().getClassName());
        // The report screen receives the peer's ID as the "id" extra.
        assertEquals(peer.getString("id"), report.getStringExtra("id"));

        // A second tap reopens the sheet for blocking, which yields a new dialog instance.
        more.performClick();
        Social.idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("DialogMoreAction") != null);
        Dialog sheet2 = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogMoreAction")).requireDialog();
        TextView black = sheet2.findViewById(R.id.btn_black);
        // Waits until the button shows its not-yet-blocked label before tapping it.
        Social.idleUntil(() -> "拉黑".equals(black.getText().toString()));
        black.performClick();
        // The confirmation must be a new showing dialog, not the sheet itself.
        Social.idleUntil(() -> ShadowDialog.getLatestDialog() != sheet2 && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您已将对方拉黑", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The server's block list for my token holds the peer as its first entry.
        assertEquals(peer.getInt("id"), ((org.json.JSONArray) Social.post(MyApplication.getInstance().getToken(), "api/userblack/my_black_list")).getJSONObject(0).getInt("id"));
    }
}
