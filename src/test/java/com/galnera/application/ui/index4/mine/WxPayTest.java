/*
 * Two tests. The first sends a successful WeChat pay response through the SDK's MMessageActV2
 * channel to the app's WXPayEntryActivity, builds that activity from the recorded intent, and
 * checks that it finishes and that a toast confirming the payment and the restore appears while
 * AccountRestoreActivity is open. The second opens the library's pay and picker demo screens,
 * checks their titles, and checks that the picker button shows a dialog listing 学历.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.application.ui.index4.login.restore.AccountRestoreActivity;
import com.galnera.application.ui.index4.login.restore.AccountRestoreBean;
import com.galnera.application.wxapi.WXPayEntryActivity;
import com.galnera.mylibrary.demo.pay.DemoPayActivity;
import com.galnera.mylibrary.demo.picker.DemoPickerActivity;
import com.galnera.tken.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void aWeChatPayResultReachesTheWaitingScreen() throws Exception {
        login("13900001461");
        // The restore screen is opened first with the mobile and an empty restore bean, so a
        // screen is open when the pay result arrives.
        Activity restore = Robolectric.buildActivity(AccountRestoreActivity.class, new Intent()
                .putExtra(AccountRestoreActivity.EXTRA_MOBILE, "13900001461")
                .putExtra(AccountRestoreActivity.EXTRA_RESTORE_DATA, new AccountRestoreBean())).setup().get();

        // WeChat answers the app through the SDK's message channel with a pay response.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that travels in the intent to the
        // entry activity.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts an activity, which Robolectric only records, so the intent is read back from
        // the application's shadow.
        MMessageActV2.send(app, args);
        // The token extra is added by hand to the recorded intent before the entry activity is
        // built from it.
        Intent fromWeChat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry activity is expected to handle the response and finish by itself.
        until(entry::isFinishing);
        // Mine.toast reads the text from utilcode's own toast view, or falls back to the plain
        // toast text.
        until(() -> "支付成功，正在确认恢复状态".equals(Mine.toast()));
    }

    @Test
    public void theLibraryDemoScreensRun() throws Exception {
        login("13900001462");
        Activity pay = Robolectric.buildActivity(DemoPayActivity.class).setup().get();
        assertEquals("支付Demo", text(pay, R.id.tv_topbar_title));
        // click waits a second first, so the pay button's debounce does not swallow the click.
        click(pay, R.id.tv_wxpay);
        Activity picker = Robolectric.buildActivity(DemoPickerActivity.class).setup().get();
        assertEquals("选择对话框", text(picker, R.id.tv_topbar_title));
        click(picker, R.id.button3);
        // The test passes when a shown view containing 学历 appears in the picker screen's window.
        until(() -> Mine.shows(picker, "学历"));
    }
}
