package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** Shop and bag: buying with gold, wearing a frame, using a league item and its use log. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @BeforeClass
    public static void up() {
        Backend.start();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /** The first fragment of a class hosted anywhere in the activity (pager pages and their children). */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Waits for a fragment's list to show rows and returns it. */
    static RecyclerView rows(Supplier<Fragment> page) {
        Backend.until(() -> page.get() != null && ((RecyclerView) page.get().requireView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return page.get().requireView().findViewById(R.id.recyclerView);
    }

    /** Confirms the buy dialog a shop page opened (with a count, when it asks for one). */
    static void confirmBuy(Fragment page, String count) {
        Backend.until(() -> page.getChildFragmentManager().findFragmentByTag("DialogShop") != null
                && page.getChildFragmentManager().findFragmentByTag("DialogShop").getView() != null);
        View dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("DialogShop")).requireView();
        if (count != null) ((EditText) dialog.findViewById(R.id.et_shop_number)).setText(count);
        Backend.click(dialog.findViewById(R.id.btn_submit));
        Backend.until(() -> Backend.toast() != null);
        assertEquals("购买成功，已放入背包", Backend.toast());
    }

    static BagActivity openBag(ShopActivity shop) {
        shop.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BagActivity.class, next).setup().get();
    }

    @Test
    public void avatarFrameBoughtWithGoldAndWornFromTheBag() throws Exception {
        JSONObject me = Backend.login("13800000601");
        Backend.server.addGold(me.getIntValue("id"), 5000);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView frames = rows(() -> fragment(shop, AvatarFrameFragment.class));
        String name = ((TextView) frames.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        Backend.click(fragment(shop, AvatarFrameFragment.class).requireView().findViewById(R.id.tb_buy));
        confirmBuy(fragment(shop, AvatarFrameFragment.class), null);

        BagActivity bag = openBag(shop);
        RecyclerView owned = rows(() -> fragment(bag, BagAvatarFrameFragment.class));
        assertEquals(name, ((TextView) owned.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        owned.getChildAt(0).findViewById(R.id.tv_is_using).performClick();
        Backend.until(() -> {
            RecyclerView list = fragment(bag, BagAvatarFrameFragment.class).requireView().findViewById(R.id.recyclerView);
            return list.getChildCount() > 0 && "佩戴中".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_is_using)).getText());
        });
        JSONObject user = (JSONObject) Backend.call("api/user/userInfo", me.getString("token"));
        assertFalse(user.getString("userheader").isEmpty());
    }

    @Test
    public void leagueItemBoughtUsedAndListedInTheUseLog() throws Exception {
        JSONObject me = Backend.login("13800000602");
        Backend.server.addGold(me.getIntValue("id"), 5000);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.tv_tabbar3).performClick();
        RecyclerView items = rows(() -> fragment(shop, LeagueChildFragment.class));
        String name = ((TextView) items.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        items.getChildAt(0).performClick();
        confirmBuy(fragment(shop, LeagueChildFragment.class), "2");

        BagActivity bag = openBag(shop);
        bag.findViewById(R.id.tv_tabbar3).performClick();
        RecyclerView owned = rows(() -> fragment(bag, BagLeagueChildFragment.class));
        assertEquals("数量：2", ((TextView) owned.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        owned.getChildAt(0).performClick();
        View use = bag.getWindow().getDecorView();
        Backend.until(() -> use.findViewById(R.id.et_name) != null);
        ((EditText) use.findViewById(R.id.et_name)).setText("partner_user");
        Backend.click(use.findViewById(R.id.tv_ok));
        Backend.until(() -> Backend.toast() != null);
        assertEquals("使用成功，请等待审核", Backend.toast());

        Backend.click(bag.findViewById(R.id.tv_right));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BagUseListActivity log = Robolectric.buildActivity(BagUseListActivity.class, next).setup().get();
        RecyclerView uses = log.findViewById(R.id.recyclerView);
        Backend.until(() -> uses.getChildCount() > 0);
        assertTrue(((TextView) uses.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().endsWith(name));
        assertEquals("用户名：partner_user", ((TextView) uses.getChildAt(0).findViewById(R.id.tv_user)).getText().toString());
    }
}
