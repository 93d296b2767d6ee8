/*
 * Exercises the privacy switches and the blacklist against the backend. The privacy test first
 * shows that a switch sends a non-VIP user to VipActivity, then pays a VIP order straight through
 * the server, cycles the activity so the profile is read again, and checks both switches in the
 * user's power map. The blacklist tests block users over the API before opening the list, then
 * either remove the single row or page through twelve entries with a second page that fails once.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityViewModel;
import com.galnera.application.ui.index4.setting.blacklist.BlackListActivity;
import com.galnera.application.ui.index4.setting.blacklist.BlackListAdapter;
import com.galnera.application.ui.index4.setting.yinsiset.YinSiSetActivity;
import com.galnera.application.ui.index4.vip.VipActivity;
import com.galnera.application.ui.main.UserBean;
import com.galnera.tken.R;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndBlacklistTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Reads one switch from the power object of the signed-in user's profile; 1 means on and 0
     * off, as the assertions below use it.
     */
    private static int power(String key) {
        return me().getAsJsonObject("power").get(key).getAsInt();
    }

    @Test
    public void privacySwitchesNeedVipAndAreSaved() throws Exception {
        login("13900000061");
        ActivityController<YinSiSetActivity> controller = Robolectric.buildActivity(YinSiSetActivity.class).setup();
        YinSiSetActivity a = controller.get();
        AccountSecurityViewModel viewModel = new ViewModelProvider(a).get(AccountSecurityViewModel.class);
        // Waits until the view model holds the profile before the first tap.
        until(() -> viewModel.getData().getValue() != null);
        click(a, R.id.sw_yin_si);
        // Without VIP the tap opens VipActivity, and the stored switch stays 0.
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, power("yinshen"));

        post("api/pay/vip_recharge", "rc_id", "1", "pay_type", "alipay");
        // Marking the user's last order paid on the server makes the account VIP without going
        // through a payment screen.
        server.markOrderPaid(server.lastOrderNo(Integer.parseInt(userId)));
        // The pause and resume are what let the view model pick up the VIP flag; the wait below
        // times out without them.
        controller.pause().resume(); // back from the VIP screen
        until(() -> {
            UserBean user = viewModel.getData().getValue();
            return user.getWallet().getIs_vip() == 1;
        });
        click(a, R.id.sw_yin_si);
        until(() -> power("yinshen") == 1);
        click(a, R.id.sw_wu_hen);
        until(() -> power("wuhen") == 1);
    }

    @Test
    public void userIsTakenOffTheBlacklist() throws Exception {
        login("13900000062");
        // userId is replaced by every login, so the first account's id is kept before the second
        // signs in.
        String blocked = userId;
        login("13900000063");
        // The block is made over the API as the second user, so the list opens with exactly one
        // row.
        post("api/userblack/black_one", "black_uid", blocked);
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        BlackListAdapter list = (BlackListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        until(() -> list.getData().size() == 1);
        // Row 0's remove button unblocks that user; the adapter emptying shows the answer arrived,
        // and the server list is then checked as well.
        item(a, R.id.recyclerView, 0).findViewById(R.id.btn_remove).performClick();
        until(() -> list.getData().isEmpty());
        assertTrue(post("api/userblack/my_black_list").getAsJsonArray("data").isEmpty());
    }

    @Test
    public void aFailedLoadMoreOfTheBlacklistSkipsNoPage() throws Exception {
        // Twelve blocked users fill two pages, given the first page of ten that the wait below
        // expects.
        java.util.List<String> blocked = new java.util.ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // %02d gives suffixes 00 through 11, so each round signs in a different number.
            login(String.format("139000065%02d", i));
            blocked.add(userId);
        }
        login("13900006599");
        for (String id : blocked) post("api/userblack/black_one", "black_uid", id);
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        BlackListAdapter list = (BlackListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        until(() -> list.getData().size() == 10);
        // the second page fails once (the session is refused), then is asked for again
        EasyConfig.getInstance().addParam("token", "expired");
        // With the token param swapped for a value the server refuses, this load-more fails; the
        // layout must still return to None.
        assertTrue(a.srl.autoLoadMore());
        until(() -> a.srl.getState() == RefreshState.None);
        // Restoring the real token lets the retry succeed; 12 rows afterwards show that the failed
        // page was asked for again and not skipped.
        EasyConfig.getInstance().addParam("token", token);
        assertTrue(a.srl.autoLoadMore());
        until(() -> a.srl.getState() == RefreshState.None);
        assertEquals(12, list.getData().size());
    }
}
