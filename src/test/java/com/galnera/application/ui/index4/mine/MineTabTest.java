/*
 * Exercises the mine tab (Index4Fragment) of MainActivity for a signed-in account. Through the
 * API, one account supplies an invite code, the signed-in account follows a second one, and the
 * server grants it extra gold. The test binds the code in the dialog that the intent flag opens,
 * checks the tab's nickname, gold, follow count and VIP button text, and clicks each entry,
 * checking the activity Robolectric records as started. Finally it cycles the activity once the
 * base config is stored, and checks the menu's five rows and the screens they open.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index3.friend.FriendListActivity;
import com.galnera.application.ui.index3.viewme.ViewMeActivity;
import com.galnera.application.ui.index4.Index4Fragment;
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity;
import com.galnera.application.ui.index4.invite.InviteActivity2;
import com.galnera.application.ui.index4.mydynamic.MyDynamicActivity;
import com.galnera.application.ui.index4.mypinglun.MyPingLunActivity;
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity;
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity;
import com.galnera.application.ui.index4.setting.SettingActivity;
import com.galnera.application.ui.index4.shop.ShopActivity;
import com.galnera.application.ui.index4.stars.StarsActivity;
import com.galnera.application.ui.index4.task.TaskActivity;
import com.galnera.application.ui.index4.vip.VipActivity;
import com.galnera.application.ui.index4.wallet.Wallet2Activity;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.mylibrary.webview.WebViewActivity;
import com.galnera.tken.R;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void showsTheUserBindsAnInviterAndOpensEachScreen() throws Exception {
        login("13900001402");
        String inviterCode = me().get("introcode").getAsString();
        login("13900001403");
        // userId is replaced by every login, so the followed account's id is captured here before
        // the next login.
        String fan = userId;
        login("13900001401");
        post("api/userfollow/follow_one", "follow_uid", fan);
        // The grant goes straight to the server for the signed-in account, and the tab is later
        // checked against whatever total the server reports.
        server.addGold(Integer.parseInt(userId), 12);

        // Coming from the profile completion: the mine tab with the invite-code dialog.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("show_invite_dialog", true)).setup();
        MainActivity a = c.get();
        // The invite dialog is in the window's decor view, not the activity content, so the lookup
        // goes through the window and waits until the dialog is inflated.
        until(() -> a.getWindow().getDecorView().findViewById(R.id.et_invite_code) != null);
        ((TextView) a.getWindow().getDecorView().findViewById(R.id.et_invite_code)).setText(inviterCode);
        a.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();
        // Mine.shows polls for the bind success text anywhere in the window, which includes
        // DialogX tips.
        until(() -> Mine.shows(a, "绑定成功"));

        // Finds the attached Index4Fragment among the activity's fragments; get() throws if the
        // tab is not there.
        View tab = ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Index4Fragment).findFirst().get().requireView();
        // Expected values are read from the server after binding, so the assertions do not depend
        // on the account's starting gold.
        String nickname = me().get("nickname").getAsString(), gold = "我的金币：" + me().getAsJsonObject("wallet").get("gold").getAsInt();
        until(() -> gold.equals(((TextView) tab.findViewById(R.id.tv_my_gold)).getText().toString()));
        assertEquals(nickname, ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        // Exactly one follow was made above, so the follows counter must read 1.
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_follows)).getText().toString());
        assertEquals("立即开通", ((TextView) tab.findViewById(R.id.btn_vip)).getText().toString());

        // ids and opened are parallel arrays in which the i-th view must start the i-th activity;
        // for example, ll_focus and ll_fans both lead to FriendListActivity, and ll_my_zan and
        // ll_my_collection both lead to MyDynamicActivity.
        int[] ids = {R.id.ll_personal_center, R.id.iv_edit_info, R.id.ll_focus, R.id.ll_fans, R.id.ll_view_me, R.id.ll_my_view,
                R.id.ll_vip, R.id.btn_vip, R.id.ll_wallet, R.id.ll_shop, R.id.ll_my_dynamic, R.id.ll_my_ping_lun, R.id.ll_my_zan,
                R.id.ll_my_collection, R.id.ll_invite};
        Class<?>[] opened = {PersonalCenterActivity.class, EditInfoActivity.class, FriendListActivity.class, FriendListActivity.class,
                ViewMeActivity.class, ViewMeActivity.class, VipActivity.class, VipActivity.class, Wallet2Activity.class, ShopActivity.class,
                MyDynamicActivity.class, MyPingLunActivity.class, MyDynamicActivity.class, MyDynamicActivity.class, InviteActivity2.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against a fresh entry; a click that starts nothing returns null and fails with a
            // NullPointerException.
            assertEquals(opened[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // The menu follows the base config the main screen stored (FAQ title, good-review switch).
        until(() -> MMKV.defaultMMKV().decodeString("base_config_json") != null);
        // Once MainActivity has stored the base config in MMKV, a pause and resume let the tab
        // read it again; the menu is then expected to hold exactly five rows.
        c.pause().resume();
        RecyclerView menu = tab.findViewById(R.id.recyclerView);
        until(() -> menu.getAdapter().getItemCount() == 5);
        String[] rows = {"任务中心", "实名认证", "常见问题", "好评有礼", "设置"};
        Class<?>[] screens = {TaskActivity.class, RealNameActivity.class, WebViewActivity.class, StarsActivity.class, SettingActivity.class};
        // A RecyclerView creates no child views until it is measured and laid out, so it is given
        // a 1080 by 1920 size by hand, and getChildAt then returns the rows in order.
        menu.measure(1080, 1920);
        menu.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.length; i++) {
            View row = menu.getChildAt(i);
            // rows and screens are parallel, so row i must carry the i-th title and start the i-th
            // activity.
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            row.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
