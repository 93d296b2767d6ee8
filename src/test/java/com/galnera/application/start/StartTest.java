/*
 * Checks what the app's launcher activity does on start, for each combination of stored state. The
 * cases are: a first launch with the agreement dialog, agreeing or declining; teenager mode;
 * pattern lock; a stored session; no session; and logout. Each test stores the state it needs with
 * agreed, loggedIn or MyApplication setters. It then launches the activity the package manager
 * names for the launcher and runs looper time with runFor. Finally it reads the next started
 * activity's intent, which Robolectric records instead of starting, and where the flow goes on it
 * builds that screen by hand. The class runs its own backend server, set up like the one the
 * social tests use.
 */
package com.galnera.application.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.index4.login.LoginActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.patternlock.PatternSettingActivity;
import com.galnera.application.ui.index4.setting.teenagers.TeenagersActivity;
import com.galnera.application.ui.index4.setting.teenagers.TeenagersPwdActivity;
import com.galnera.application.ui.main.MainActivity;
import com.hjq.http.EasyConfig;
import com.galnera.application.ui.main.UserBean;
import com.galnera.tken.R;
import com.hyphenate.chatdemo.common.repositories.EMClientRepository;
import com.hyphenate.chatdemo.section.login.activity.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.BackendServer;

/** The app's start from its launcher: agreement, teenager mode, pattern lock, session, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This class's own server instance, separate from Social.server.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("server.url");
        server.stop();
    }

    /** What utilcode's manifest provider does at process start (library manifests are not merged). */
    @Before
    public void startUtilcode() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest rather than named, so the test
        // follows whichever activity is declared as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run for a while, frame by frame (animations, timers). */
    private static void runFor(long ms) {
        // Runs in 50 ms steps, so ms rounds up to a multiple of 50: runFor(6000) is 120 steps, and
        // runFor(120) would be 3 steps, or 150 ms.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the recorded intent, so a second call sees the next one; null means nothing was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Agreed before, so the splash runs its countdown and then goes on. */
    private static void agreed() {
        MMKV.defaultMMKV().encode("is_first_open", 1);
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
    }

    /** What the login flow leaves: token, user and an IM session. */
    private static void loggedIn() {
        MyApplication.getInstance().setToken("token-1");
        MyApplication.getInstance().setUserId("1");
        UserBean user = new UserBean();
        user.setId("1");
        MyApplication.getInstance().setUser(user);
        new EMClientRepository().loginToServer("1", "123456", false);
    }

    private static Dialog agreement() {
        // 300 ms gives the splash time to show the agreement dialog before it is looked up.
        runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("请确认隐私协议和服务协议", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void firstLaunchShowsAgreementAndAgreeingLeadsToLogin() {
        launch();
        agreement().findViewById(R.id.btn_right).performClick();
        // Agreeing stores both flags the agreed helper sets by hand.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("is_first_open", 0));
        assertTrue(MMKV.defaultMMKV().decodeBool("agree_use_the_app", false));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void decliningClosesTheApp() {
        Activity splash = launch();
        agreement().findViewById(R.id.btn_left).performClick();
        assertTrue(splash.isFinishing());
        // 0 is also decodeInt's default, so this shows declining stored nothing for is_first_open.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("is_first_open", 0));
        assertEquals(null, nextStarted());
    }

    @Test
    public void teenagerModeLeadsToTeenagersScreen() {
        agreed();
        loggedIn();
        // The password is stored first, so typing the same digits on the close screen turns the
        // mode off.
        MyApplication.getInstance().setTeenagersPwd("1234");
        MyApplication.getInstance().setTeenagersModeStatus(true);
        launch();
        // Six seconds of looper time let the splash finish its countdown and start the next
        // screen.
        runFor(6000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeenagersActivity.class.getName(), next.getComponent().getClassName());
        Activity teenagers = Robolectric.buildActivity(TeenagersActivity.class, next).setup().get();
        assertEquals("青少年模式已开启", ((TextView) teenagers.findViewById(R.id.tv_teenagers_status)).getText().toString());
        teenagers.findViewById(R.id.btn_submit).performClick();
        // The close screen is built from the intent the teenagers screen started when its button
        // was clicked.
        Activity close = Robolectric.buildActivity(TeenagersPwdActivity.class, shadowOf(teenagers).getNextStartedActivity()).setup().get();
        ((TextView) close.findViewById(R.id.otpInput)).setText("1234");
        close.findViewById(R.id.btn_submit).performClick();
        assertFalse(MyApplication.getInstance().getTeenagersModeStatus());
        // With the mode off, the app goes back to the splash.
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void patternLockAsksForThePattern() {
        agreed();
        loggedIn();
        MyApplication.getInstance().setPatternLockStatus(true);
        launch();
        runFor(6000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatternSettingActivity.class.getName(), next.getComponent().getClassName());
        // The pattern screen is asked for with type 1 rather than the default 0.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void loggedInUserReachesMain() throws InterruptedException {
        agreed();
        loggedIn();
        launch();
        runFor(6000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runFor(500);
        // The first tab starts selected and the main pager has four pages.
        assertTrue(main.findViewById(R.id.tab0).isSelected());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.sp_main)).getAdapter().getCount());
        // The tabs' first requests answer in this test: a late answer's toast would land in the next one.
        for (int i = 0; i < 250 && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() > 0; i++) Thread.sleep(20);
        // Delivers, within this test, the answers that arrived during the wait above.
        runFor(100);
    }

    @Test
    public void noSessionLeadsToLogin() {
        agreed();
        launch();
        runFor(6000);
        // Without loggedIn there is no token, so the splash goes to login.
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void logoutReturnsToLogin() {
        agreed();
        loggedIn();
        // Called without launching anything: logout itself starts the login screen, marks it with
        // LOGOUT and clears the stored token.
        MyApplication.getInstance().logout();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LOGOUT", false));
        assertEquals("", MyApplication.getInstance().getToken());
    }
}
