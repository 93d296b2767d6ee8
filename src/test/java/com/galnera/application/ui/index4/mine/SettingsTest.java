/*
 * Covers SettingActivity in two tests. The first checks the bound-mobile and WeChat labels, the
 * up-to-date message from the version row, the activities four rows start, the URL passed for the
 * ll_fzp web page, and that logout clears the stored token and starts LoginActivity. The second
 * publishes a newer version on the server, accepts the update prompt and waits for an APK in the
 * cache directory. It then puts back version 1.0.0, because the server is shared by every test in
 * the JVM.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.galnera.application.ui.index4.login.LoginActivity;
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity;
import com.galnera.application.ui.index4.setting.SettingActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityActivity;
import com.galnera.application.ui.index4.setting.blacklist.BlackListActivity;
import com.galnera.application.ui.index4.setting.yinsiset.YinSiSetActivity;
import com.galnera.tken.R;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void checksTheVersionOpensItsRowsAndLogsOut() throws Exception {
        login("13900001411");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().resume().get();
        // Only the last digits are compared, so the label still passes when the leading part of
        // the number is masked.
        until(() -> text(a, R.id.tv_mobile_bind).endsWith("1411"));
        assertEquals("未绑定", text(a, R.id.tv_wechat_bind));

        click(a, R.id.ll_version);
        // With the server's default version, the version row is expected to report that the app is
        // up to date.
        until(() -> Mine.shows(a, "已是最新版本"));

        int[] rows = {R.id.ll_edit_info, R.id.ll_account_security, R.id.ll_yin_si_set, R.id.ll_black_list};
        Class<?>[] screens = {EditInfoActivity.class, AccountSecurityActivity.class, YinSiSetActivity.class, BlackListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // the web pages come from the backend that server.url names
        click(a, R.id.ll_fzp);
        // The expected link is server.url() plus a fixed path and key, so the row must build its
        // link from the server.url property that Backend.start sets.
        assertEquals(server.url() + "index/index/basedata?key=fangzhapian", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        click(a, R.id.btn_logout);
        // The logout confirmation comes up asynchronously, so clickText is polled until its
        // confirm button exists and is clicked.
        until(() -> clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // With "" as the default, the wait succeeds whether the token key was removed or set to an
        // empty string.
        until(() -> MMKV.defaultMMKV().decodeString("token", "").isEmpty());
        // The login screen is read from the application's shadow, not the activity's, so it must
        // be started through the application context.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aPublishedVersionIsOfferedAndDownloadedFromTheVersionRow() throws Exception {
        login("13900001412");
        // Version 2 is published before the screen is built, so the version row's check sees it;
        // the finally block runs even when an assertion fails.
        server.publishVersion(2, "1.1.0");
        try {
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().resume().get();
            click(a, R.id.ll_version);
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.1.0", shadowOf(prompt).getTitle().toString());
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Uses the external cache directory when one exists and the internal cache otherwise,
            // then waits until exactly one .apk file is there.
            File dir = a.getExternalCacheDir() != null ? a.getExternalCacheDir() : a.getCacheDir();
            until(() -> dir.list((d, name) -> name.endsWith(".apk")).length == 1);
            // Once an update has been offered, the up-to-date message must not appear.
            assertFalse(Mine.shows(a, "已是最新版本"));
        } finally {
            server.publishVersion(1, "1.0.0");
        }
    }
}
