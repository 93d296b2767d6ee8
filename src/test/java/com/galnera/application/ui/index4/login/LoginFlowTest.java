/*
 * Runs the login, registration and account-restore screens against a BackendServer on a free port,
 * whose url is set as the server.url system property. Before each test the app is marked as agreed
 * and initialised. Accounts a test needs are made directly through the HTTP API with OkHttp.
 * Screens are then driven by setting text and clicking, and navigation is followed by pulling
 * started intents off Robolectric's queue. Waiting polls a condition while idling the main looper,
 * and guarded clicks are spaced by a 2000 ms interval tracked in lastClickAt.
 */
package com.galnera.application.ui.index4.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnera.application.MyApplication;
import com.galnera.application.ui.index4.login.perfectdata.PerfectDataActivity;
import com.galnera.application.ui.index4.login.register.RegisterActivity;
import com.galnera.application.ui.index4.login.registerpassword.RegisterPasswordActivity;
import com.galnera.application.ui.index4.login.restore.AccountRestoreActivity;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.tken.R;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** The login family against the backend stand-in: SMS and password login, registration, restore. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * One server for the class; tests stay apart by using different mobile numbers.
     */
    private static BackendServer server;
    /**
     * Looper time of the last guarded click; it is static, so it survives across tests while the
     * clock restarts.
     */
    private static long lastClickAt;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port; url() is both published as a property and used
        // by post below.
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the property does not carry over into other test classes in the same JVM.
        System.clearProperty("server.url");
    }

    @Before
    public void agreed() {
        Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's init provider does in the app
        // The agreement flag is stored in MMKV before initApp runs, and this happens again before
        // every test.
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        MyApplication.getInstance().initApp();
    }

    @Test
    public void smsCodeLoginReachesMainScreen() throws Exception {
        account("13800000001", true, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        smsCodeLogin(login, "13800000001");
        awaitStarted(MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        account("13800000002", true, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to password login before it is filled.
        login.findViewById(R.id.tv_sw_pwd_login).performClick();
        text(login, R.id.et_mobile, "13800000002");
        text(login, R.id.et_password, "wrong-pass");
        login.findViewById(R.id.ll_agreement).performClick();
        click(login, R.id.btn_submit);
        // The server's error text must reach a toast while the login screen stays open.
        await(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerSetPasswordAndCompleteProfileReachMainScreen() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(register, R.id.et_mobile, "13800000003");
        click(register, R.id.tv_code);
        // The code is read from the server's record of sent codes.
        await(() -> server.smsCode("13800000003") != null);
        text(register, R.id.et_code, server.smsCode("13800000003"));
        click(register, R.id.btn_submit);

        Activity password = Robolectric.buildActivity(RegisterPasswordActivity.class,
                awaitStarted(RegisterPasswordActivity.class)).setup().get();
        text(password, R.id.et_password, "secret1");
        text(password, R.id.et_password2, "secret1");
        password.findViewById(R.id.btn_submit).performClick();

        Activity profile = Robolectric.buildActivity(PerfectDataActivity.class,
                awaitStarted(PerfectDataActivity.class)).setup().get();
        // A tiny .png temp file gives the picker result a real path to upload.
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(avatar.getPath(), "image/png");
        media.setCompressPath(avatar.getPath());
        media.setFileName(avatar.getName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        ((PerfectDataActivity) profile).openPicture(0, 1, false);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // account with finished and cancelled both false only logs in again by SMS, giving a
        // separate token for reading the profile.
        JsonObject me = account("13800000003", false, false); // a second session, to read the profile
        // The upload counts as saved once the server's avatar no longer ends with
        // static/avatar.png.
        await(() -> !userInfo(me).get("avatar").getAsString().endsWith("static/avatar.png"));
        int[] turns = {0};
        // 30 more polling turns of looper idle plus 10 ms sleep each, about 300 ms, pass before
        // the form is filled.
        await(() -> ++turns[0] > 30); // lets the upload's answer reach the screen
        text(profile, R.id.tv_birthday, "1995-01-01");
        text(profile, R.id.tv_shu_xing, "EE");
        text(profile, R.id.tv_xie_ma, "40");
        profile.findViewById(R.id.btn_submit).performClick();
        // Finishing the profile must open the main screen with show_invite_dialog set and store
        // hide_is_finishinfo as 1 on the server.
        assertTrue(awaitStarted(MainActivity.class).getBooleanExtra("show_invite_dialog", false));
        assertEquals(1, userInfo(me).get("hide_is_finishinfo").getAsInt());
    }

    @Test
    public void deletedAccountIsOfferedRestoreAndStaysUnpaid() throws Exception {
        // The account gets a password and a finished profile and is then cancelled, so logging in
        // leads to the restore screen.
        JsonObject user = account("13800000004", true, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        smsCodeLogin(login, "13800000004");
        Activity restore = Robolectric.buildActivity(AccountRestoreActivity.class,
                awaitStarted(AccountRestoreActivity.class)).setup().get();
        restore.findViewById(R.id.btn_wechat_pay).performClick();
        await(() -> server.lastOrderNo(user.get("id").getAsInt()) != null);
        await(() -> "支付失败".equals(lastToast())); // WeChat cannot be asked here: the payment fails
        // is_canceled still being 1 shows that the failed payment did not restore the account.
        JsonObject status = post("api/user/checkRestoreStatus", "mobile", "13800000004").getAsJsonObject("data");
        assertEquals(1, status.get("is_canceled").getAsInt());
        // The assertion message reads a true result as the order having stayed unpaid until this
        // call.
        assertTrue("the order was still unpaid", server.markOrderPaid(server.lastOrderNo(user.get("id").getAsInt())));
    }

    @Test
    public void restoreOffersOnlyPayingOnceTheFreeRestoresAreUsed() throws Exception {
        account("13800000005", true, true);
        for (int i = 0; i < 3; i++) { // the free restores, each followed by another deletion
            post("api/user/restoreAccount", "mobile", "13800000005");
            // Each call cancels the account again after the restore above it, so three rounds go
            // through before the login below.
            account("13800000005", false, true);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        smsCodeLogin(login, "13800000005");
        Activity restore = Robolectric.buildActivity(AccountRestoreActivity.class,
                awaitStarted(AccountRestoreActivity.class)).setup().get();
        // The restore screen must then show that text, show the pay section and hide the
        // free-restore button.
        await(() -> "免费恢复次数已用完".equals(((TextView) restore.findViewById(R.id.tv_days_remaining)).getText().toString()));
        assertEquals(View.VISIBLE, restore.findViewById(R.id.layout_pay).getVisibility());
        assertEquals(View.GONE, restore.findViewById(R.id.btn_free_restore).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static void smsCodeLogin(Activity login, String mobile) throws Exception {
        // The code from before sending is kept so that the wait ends only on a new code, since
        // account() may already have left one for this number.
        String before = server.smsCode(mobile);
        text(login, R.id.et_mobile, mobile);
        click(login, R.id.tv_code);
        await(() -> server.smsCode(mobile) != null && !server.smsCode(mobile).equals(before));
        text(login, R.id.et_code, server.smsCode(mobile));
        login.findViewById(R.id.ll_agreement).performClick();
        click(login, R.id.btn_submit);
    }

    /** A user made on the server directly; with a password and a finished profile, or cancelled. */
    private static JsonObject account(String mobile, boolean finished, boolean cancelled) throws Exception {
        // An SMS code is sent and used to log in, which makes the user or signs in an existing
        // one; the returned data holds token and id.
        post("api/sms/send", "mobile", mobile);
        JsonObject data = post("api/user/mobilelogin", "mobile", mobile, "captcha", server.smsCode(mobile))
                .getAsJsonObject("data");
        String token = data.get("token").getAsString();
        if (finished) {
            // A finished account gets the password secret1, the nickname n followed by the mobile,
            // and hide_is_finishinfo set to 1.
            post("api/user/changepwd", "token", token, "newpassword", "secret1");
            post("api/user/profile", "token", token, "nickname", "n" + mobile, "hide_is_finishinfo", "1");
        }
        if (cancelled) post("api/user/cancel_account", "token", token);
        return data;
    }

    /**
     * Checked exceptions are wrapped so that this can run inside await's BooleanSupplier.
     */
    private static JsonObject userInfo(JsonObject user) {
        try {
            return post("api/user/userInfo", "token", user.get("token").getAsString()).getAsJsonObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // kv is read as key and value pairs; an odd length throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        // Each call uses a new client, and the response is closed by try-with-resources; the body
        // must parse as a JSON object.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a button guarded by a shared click interval once it has passed (the clock restarts each test). */
    private static void click(Activity activity, int id) {
        // Example: with the clock at 5000 and lastClickAt at 6000, at is 8000 and the looper idles
        // 3000 ms. With lastClickAt at 0, at is 7000 and it idles 2000 ms, never less.
        long now = SystemClock.elapsedRealtime(), at = Math.max(now, lastClickAt) + 2000;
        ShadowLooper.idleMainLooper(at - now, TimeUnit.MILLISECONDS);
        lastClickAt = at;
        activity.findViewById(id).performClick();
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns at once when there is no toast or when Robolectric knows its text; otherwise the
        // toast's own view is searched.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        // Breadth-first walk: children are appended to the list while it is being iterated, and
        // the first TextView met is returned.
        List<View> views = new ArrayList<>(List.of(toast.getView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 750 times, idling the main looper and sleeping 10 ms each time, about 7.5
        // s, then asserts the condition once more.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            // Pulls intents until one matches, dropping the others. found keeps a match across
            // polls, and intents without a component are skipped.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }
}
