/*
 * Static helpers shared by the social tests. Each class starts the backend server in its
 * @BeforeClass and stops it in its @AfterClass. Inside a test, users are created through the
 * server's HTTP API with register and post, then the app is put into their session with signIn.
 * Screens are driven while idleUntil pumps the main looper until a condition holds or fails.
 */
package com.galnera.application.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.main.UserBean;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hyphenate.chatdemo.common.repositories.EMClientRepository;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** Shared by the profile, dynamic, friends and chat tests: the backend stand-in, users made through its API, polling. */
public final class Social {
    /**
     * Public so tests can act on the server directly, as with addGold; null until startServer has
     * run.
     */
    public static BackendServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static void startServer() {
        server = BackendServer.start(0);
        // The URL is published as a system property only after the server is up, and stopServer
        // clears it before stopping.
        System.setProperty("server.url", server.url());
    }

    public static void stopServer() {
        System.clearProperty("server.url");
        server.stop();
    }

    /** POSTs a form as the user with that token; returns the envelope's data (fails on a non-success code). */
    public static Object post(String token, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        // keyValues are name and value pairs. ("type", "1", "content", "x") adds two fields after
        // the token, and an odd count makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        // Runs synchronously on the test thread, so the server has handled the call before post
        // returns.
        String body = HTTP.newCall(new Request.Builder().url(server.url() + path).post(form.build()).build()).execute().body().string();
        JSONObject envelope = new JSONObject(body);
        // Only code 1 counts as success. The error carries the path and the raw body.
        if (envelope.getInt("code") != 1) throw new AssertionError(path + ": " + body);
        // opt gives null when the envelope has no data field.
        return envelope.opt("data");
    }

    /** Registers a user by SMS login; returns the login data (id, token, nickname...). */
    public static JSONObject register(String mobile) throws Exception {
        // No session exists yet, so the token is empty, and the code is read back from the server
        // instead of from an SMS.
        post("", "api/sms/send", "mobile", mobile, "countrycode", "+86");
        return (JSONObject) post("", "api/user/mobilelogin", "mobile", mobile, "captcha", server.smsCode(mobile), "countrycode", "+86");
    }

    /** Signs the app in as the user, as the login flow leaves it: token, user id and info, agreed start, IM session. */
    public static void signIn(JSONObject user) {
        MyApplication app = MyApplication.getInstance();
        Utils.init(app);
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        // initApp runs after utilcode is set up and the agreement flag is stored, as it would
        // after a real agreed start.
        app.initApp();
        app.setToken(user.optString("token"));
        app.setUserId(user.optString("id"));
        app.setUser(new Gson().fromJson(user.toString(), UserBean.class));
        // As a common EasyHttp parameter, the token goes with every request the app's screens
        // send.
        EasyConfig.getInstance().addParam("token", user.optString("token"));
        new EMClientRepository().loginToServer(user.optString("id"), "123456", false);
    }

    /** Runs the main looper until the condition holds (requests answer on the main thread), at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            // Each round advances the looper's clock 20 ms to run delivered callbacks, then sleeps
            // 20 ms of real time for the HTTP threads to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs any tasks queued by the final delivery before the condition is
        // checked a last time.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }
}
