/*
 * Exercises the shop and the bag with a user whose gold is topped up on the server. Buying goes
 * through a confirm dialog that each shop page hosts in its child fragment manager; confirmBuy
 * waits for it, fills a count when one is given, and expects the success toast. openBag follows
 * the title button into BagActivity, where bought items are listed, worn or used. Pages are looked
 * up again on every poll through fragment and rows, because they appear only once the answers
 * arrive.
 */
package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galnera.application.ui.index4.shop.ShopActivity;
import com.galnera.application.ui.index4.shop.avatar.AvatarFrameFragment;
import com.galnera.application.ui.index4.shop.bag.BagActivity;
import com.galnera.application.ui.index4.shop.bag.BagAvatarFrameFragment;
import com.galnera.application.ui.index4.shop.bag.BagLeagueChildFragment;
import com.galnera.application.ui.index4.shop.bag.history.BagUseListActivity;
import com.galnera.application.ui.index4.shop.league.LeagueChildFragment;
import com.galnera.tken.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;


/** Shop and bag: buying with gold, wearing a frame, using a league item and its use log. */
public class ShopTest extends Backend {
    /** Confirms the buy dialog a shop page opened (with a count, when it asks for one). */
    static void confirmBuy(Fragment page, String count) {
        // Both the tag and the view are required, since the dialog fragment can be found before
        // its view exists.
        until(() -> page.getChildFragmentManager().findFragmentByTag("DialogShop") != null
                && page.getChildFragmentManager().findFragmentByTag("DialogShop").getView() != null);
        View dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("DialogShop")).requireView();
        // A null count leaves the dialog's count field untouched.
        if (count != null) ((EditText) dialog.findViewById(R.id.et_shop_number)).setText(count);
        click(dialog.findViewById(R.id.btn_submit));
        // click cleared earlier toasts, so the first toast seen here answers this purchase.
        until(() -> toast() != null);
        assertEquals("购买成功，已放入背包", toast());
    }

    static BagActivity openBag(ShopActivity shop) {
        // The title's right-hand button opens the bag; started checks that BagActivity is what
        // came up.
        shop.findViewById(R.id.tv_right).performClick();
        return started(BagActivity.class);
    }

    @Test
    public void avatarFrameBoughtWithGoldAndWornFromTheBag() throws Exception {
        JSONObject me = login("13800000601");
        server.addGold(me.getIntValue("id"), 5000);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The lambda is rerun on every poll, because the frame page may not exist yet.
        RecyclerView frames = rows(() -> fragment(shop, AvatarFrameFragment.class));
        String name = ((TextView) frames.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        // No row was tapped, so the bought frame is expected to be the first row, whose name was
        // kept above.
        click(fragment(shop, AvatarFrameFragment.class).requireView().findViewById(R.id.tb_buy));
        confirmBuy(fragment(shop, AvatarFrameFragment.class), null);

        BagActivity bag = openBag(shop);
        RecyclerView owned = rows(() -> fragment(bag, BagAvatarFrameFragment.class));
        assertEquals(name, ((TextView) owned.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Wearing is confirmed by the first row's label changing to 佩戴中 and by the profile's
        // userheader no longer being empty.
        owned.getChildAt(0).findViewById(R.id.tv_is_using).performClick();
        until(() -> {
            RecyclerView list = fragment(bag, BagAvatarFrameFragment.class).requireView().findViewById(R.id.recyclerView);
            return list.getChildCount() > 0 && "佩戴中".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_is_using)).getText());
        });
        JSONObject user = (JSONObject) call("api/user/userInfo", me.getString("token"));
        assertFalse(user.getString("userheader").isEmpty());
    }

    @Test
    public void thePickedFrameIsBoughtAfterALoadMore() throws Exception {
        JSONObject me = login("13800000603");
        server.addGold(me.getIntValue("id"), 5000);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView frames = rows(() -> fragment(shop, AvatarFrameFragment.class));
        String first = ((TextView) frames.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        String picked = ((TextView) frames.getChildAt(1).findViewById(R.id.tv_name)).getText().toString();
        // Row 1 is picked so the purchase can be told apart from the first row; the
        // assertNotEquals below makes sure the two names differ.
        frames.getChildAt(1).performClick();
        // a load-more (the catalogue has no second page) keeps the pick
        SmartRefreshLayout srl = fragment(shop, AvatarFrameFragment.class).requireView().findViewById(R.id.srl);
        // autoLoadMore returns true when a load-more starts; the state returning to None means it
        // has finished.
        assertTrue(srl.autoLoadMore());
        until(() -> srl.getState() == RefreshState.None);
        click(fragment(shop, AvatarFrameFragment.class).requireView().findViewById(R.id.tb_buy));
        confirmBuy(fragment(shop, AvatarFrameFragment.class), null);

        BagActivity bag = openBag(shop);
        RecyclerView owned = rows(() -> fragment(bag, BagAvatarFrameFragment.class));
        assertNotEquals(first, picked);
        // The bag holding the picked name shows that the load-more did not reset the pick.
        assertEquals(picked, ((TextView) owned.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void leagueItemBoughtUsedAndListedInTheUseLog() throws Exception {
        JSONObject me = login("13800000602");
        server.addGold(me.getIntValue("id"), 5000);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The third tab shows the league items.
        shop.findViewById(R.id.tv_tabbar3).performClick();
        RecyclerView items = rows(() -> fragment(shop, LeagueChildFragment.class));
        String name = ((TextView) items.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        items.getChildAt(0).performClick();
        // League items take a count; buying 2 makes the bag row read 数量：2.
        confirmBuy(fragment(shop, LeagueChildFragment.class), "2");

        BagActivity bag = openBag(shop);
        bag.findViewById(R.id.tv_tabbar3).performClick();
        RecyclerView owned = rows(() -> fragment(bag, BagLeagueChildFragment.class));
        assertEquals("数量：2", ((TextView) owned.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        // Tapping the owned row opens a use dialog on the window, so its fields are looked up from
        // the decor view.
        owned.getChildAt(0).performClick();
        View use = bag.getWindow().getDecorView();
        until(() -> use.findViewById(R.id.et_name) != null);
        ((EditText) use.findViewById(R.id.et_name)).setText("partner_user");
        click(use.findViewById(R.id.tv_ok));
        until(() -> toast() != null);
        assertEquals("使用成功，请等待审核", toast());

        // click's one-second pause lets this tap through, since it follows the confirm tap shortly
        // after.
        click(bag.findViewById(R.id.tv_right));
        BagUseListActivity log = started(BagUseListActivity.class);
        RecyclerView uses = log.findViewById(R.id.recyclerView);
        until(() -> uses.getChildCount() > 0);
        // The log title is 平台币 followed by the item's shop name, and the user line repeats the
        // name typed into the use dialog.
        assertEquals("平台币" + name, ((TextView) uses.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用户名：partner_user", ((TextView) uses.getChildAt(0).findViewById(R.id.tv_user)).getText().toString());
    }
}
