package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.main.UserBean;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** The backend stand-in for the wallet tests, users signed in the way the login flow leaves them, and waiting for answers. */
public final class Backend {
    public static BackendServer server;
    private static final OkHttpClient http = new OkHttpClient();

    public static void start() {
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
    }

    public static void stop() {
        System.clearProperty("server.url");
        server.stop();
    }

    /** A direct call to the server (what another device or an earlier screen did); returns the envelope's data. */
    public static Object call(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder().add("token", token == null ? "" : token);
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.url() + path).post(body.build()).build()).execute()) {
            JSONObject env = JSON.parseObject(r.body().string());
            assertTrue(path + ": " + env, env.getIntValue("code") == 1);
            return env.get("data");
        }
    }

    /** Signs a user in through the server and keeps the session where the app keeps it (token, user_id, userinfo); returns the user. */
    public static JSONObject login(String mobile) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        MyApplication.getInstance().initApp(); // what the splash does once the user has agreed
        JSONObject user = (JSONObject) call("api/user/onepass_login", null, "mobile", mobile);
        MyApplication app = MyApplication.getInstance();
        app.setToken(user.getString("token"));
        app.setUserId(user.getString("id"));
        app.setUser(JSON.parseObject(user.toJSONString(), UserBean.class));
        EasyConfig.getInstance().addParam("token", user.getString("token"));
        return user;
    }

    /** A tap after a pause (the app ignores taps that come too soon after another) that forgets earlier toasts. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        view.performClick();
    }

    /** Text of the latest toast (utilcode's toasts carry it in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView();
        TextView text = v instanceof TextView ? (TextView) v : v.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main thread until the condition holds (answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
