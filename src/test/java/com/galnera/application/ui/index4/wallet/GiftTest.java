/*
 * Drives the gift dialog hosted in a bare FragmentActivity, opened the way a chat opens it, with
 * type 2 and the peer's user_id. Each test signs the peer in first only to learn its id, then the
 * sender, sets the sender's gold on the server, opens the dialog and picks the first gift. A sent
 * gift reaches the result listener and the peer's gift wall; with no gold the dialog shows a
 * toast, reports nothing, and its charge link starts Wallet2Activity.
 */
package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnera.application.ui.index4.gift.DialogGift;
import com.galnera.tken.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The gift dialog of a chat: a gift is sent when the gold suffices; with too little the sender goes to the wallet. */
public class GiftTest extends Backend {
    /**
     * Collects what the dialog reports through its listener; JUnit makes a new instance for each
     * test, so it starts empty every time.
     */
    private final List<Object> sent = new ArrayList<>();

    /** Opens the gift dialog on a chat with the peer, as the chat screen does, and picks the first gift (a rose, 1 gold). */
    private View openAndPick(String peer, String gold) {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putString("user_id", peer);
        DialogGift dialog = DialogGift.Companion.newInstance(args);
        dialog.setRequestResultListener((type, result) -> sent.add(result)).show(chat.getSupportFragmentManager(), "DialogGift");
        // Waits for the pager's first page and for the gold label to show the expected balance, so
        // the pick happens only after the wallet answer has arrived.
        until(() -> dialog.getView() != null && ((ViewPager) dialog.requireView().findViewById(R.id.vp)).getChildCount() > 0
                && gold.contentEquals(((TextView) dialog.requireView().findViewById(R.id.tv_gold)).getText()));
        // The gift grid sits on the pager's first page.
        RecyclerView grid = ((ViewPager) dialog.requireView().findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.gv);
        until(() -> grid.getChildCount() > 0);
        // With the count left alone one gift is sent, as the "玫瑰x1," result in the first test
        // shows.
        grid.getChildAt(0).performClick();
        return dialog.requireView();
    }

    @Test
    public void giftSentWithEnoughGold() throws Exception {
        String peer = login("13800000802").getString("id");
        JSONObject me = login("13800000801");
        // Gives the sender 100 gold, which openAndPick then waits to see on the label.
        server.addGold(me.getIntValue("id"), 100);
        click(openAndPick(peer, "100").findViewById(R.id.btn_submit));
        until(() -> !sent.isEmpty());
        // The listener's result begins with the gift name and the count before a comma.
        assertTrue(sent.get(0).toString().startsWith("玫瑰x1,"));
        // The wall is read with the sender's token for the peer's user id; the sent gift is its
        // first entry.
        JSONArray wall = (JSONArray) call("api/gift/wall", me.getString("token"), "user_id", peer);
        assertEquals("玫瑰", wall.getJSONObject(0).getString("name"));
    }

    @Test
    public void giftSentInTheChosenQuantity() throws Exception {
        // the quantity picked in the count popup is the number of gifts sent
        String peer = login("13800000806").getString("id");
        JSONObject me = login("13800000805");
        server.addGold(me.getIntValue("id"), 100);
        View dialog = openAndPick(peer, "100");
        dialog.findViewById(R.id.ll_number).performClick();
        LinearLayout rows = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 5 of the count popup is the row labelled 10, which is asserted before it is
        // tapped.
        View ten = rows.getChildAt(5);
        assertEquals("10", ((TextView) ten.findViewById(R.id.tv0)).getText().toString());
        ten.performClick();
        click(dialog.findViewById(R.id.btn_submit));
        until(() -> !sent.isEmpty());
        // Only the part before the first comma is compared: the gift name with its count of 10.
        assertEquals("玫瑰x10", sent.get(0).toString().split(",")[0]);
        JSONArray wall = (JSONArray) call("api/gift/wall", me.getString("token"), "user_id", peer);
        // The wall's number field confirms that ten gifts were stored, not one.
        assertEquals(10, wall.getJSONObject(0).getIntValue("number"));
    }

    @Test
    public void tooLittleGoldLeadsToTheWallet() throws Exception {
        String peer = login("13800000804").getString("id");
        login("13800000803");
        // No gold is added for this sender, so the label reads 0.
        View dialog = openAndPick(peer, "0");
        click(dialog.findViewById(R.id.btn_submit));
        until(() -> toast() != null);
        assertEquals("金币不足，请先充值", toast());
        assertTrue(sent.isEmpty());
        dialog.findViewById(R.id.tv_charge).performClick();
        // started asserts that the charge link opened Wallet2Activity.
        started(Wallet2Activity.class);
    }
}
