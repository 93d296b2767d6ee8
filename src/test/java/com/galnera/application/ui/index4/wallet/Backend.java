/*
 * Shared base for the wallet tests: it starts the server once per class, publishes its address as
 * the server.url system property, and stops it afterwards. login signs a user in over HTTP and
 * copies the session into MyApplication and the HTTP library's common token param, so screens
 * built afterwards act as that user. The other helpers find hosted fragments and their rows, build
 * the activity started last, tap after a pause, read toasts, and pump the main looper while
 * answers arrive on other threads.
 */
package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.main.UserBean;
import com.galnera.tken.R;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** The backend stand-in for the wallet tests, users signed in the way the login flow leaves them, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class Backend {
    /**
     * Set by start and shared by every test in the class; tests use it to add gold and to read
     * what was stored.
     */
    public static BackendServer server;
    /**
     * Client for direct calls that bypasses the app's own HTTP setup.
     */
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void start() {
        // Port 0 lets the server choose a free port, so the address is read back through url().
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("server.url");
        server.stop();
    }

    /** A direct call to the server (what another device or an earlier screen did); returns the envelope's data. */
    public static Object call(String path, String token, String... form) throws Exception {
        // A null token is sent as an empty field, which is how onepass_login is called before any
        // session exists.
        FormBody.Builder body = new FormBody.Builder().add("token", token == null ? "" : token);
        // form holds name/value pairs; an odd length throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.url() + path).post(body.build()).build()).execute()) {
            JSONObject env = JSON.parseObject(r.body().string());
            // Any envelope whose code is not 1 fails the test, with the path and the whole
            // envelope in the message.
            assertTrue(path + ": " + env, env.getIntValue("code") == 1);
            return env.get("data");
        }
    }

    /** Signs a user in through the server and keeps the session where the app keeps it (token, user_id, userinfo); returns the user. */
    public static JSONObject login(String mobile) throws Exception {
        // Initialises the utility library with the Robolectric application before the app's setup
        // uses it.
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        MyApplication.getInstance().initApp(); // what the splash does once the user has agreed
        // Called without a token; the answer carries the user's token and id, which the lines
        // below store.
        JSONObject user = (JSONObject) call("api/user/onepass_login", null, "mobile", mobile);
        MyApplication app = MyApplication.getInstance();
        app.setToken(user.getString("token"));
        app.setUserId(user.getString("id"));
        // Round-trips through JSON text to turn the fastjson object into a UserBean.
        app.setUser(JSON.parseObject(user.toJSONString(), UserBean.class));
        // Adding the token as a common param makes the app's own requests carry this session.
        EasyConfig.getInstance().addParam("token", user.getString("token"));
        return user;
    }

    /** The first fragment of a class hosted anywhere in the activity (pager pages and their children). */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first over the fragment tree: a match counts only once it has a view, child managers
     * are searched only for added fragments, and null comes back when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Waits for a fragment's list to show rows and returns it. */
    public static RecyclerView rows(Supplier<Fragment> page) {
        Backend.until(() -> {
            // page.get() is evaluated on every poll, so a page that appears or is recreated while
            // waiting is still found.
            RecyclerView rv = page.get() == null ? null : page.get().requireView().findViewById(R.id.recyclerView);
            return rv != null && rv.getChildCount() > 0 // a data row, not the empty view shown before the answer
                    && rv.getChildViewHolder(rv.getChildAt(0)).getItemViewType() != com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW;
        });
        return page.get().requireView().findViewById(R.id.recyclerView);
    }

    /** The screen the app started last, created the way the system would. */
    public static <T extends Activity> T started(Class<T> type) {
        // Takes the intent off the queue, so a second call sees the next started activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building the activity from the intent passes its extras, as a system launch would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A tap after a pause (the app ignores taps that come too soon after another) that forgets earlier toasts. */
    public static void click(View view) {
        // One second of main-looper time passes first, so the app's guard against quick repeated
        // taps lets this tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing toasts here means toast() afterwards only sees those raised by this tap.
        ShadowToast.reset();
        view.performClick();
    }

    /** Text of the latest toast (utilcode's toasts carry it in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When a toast's text was recorded it is returned as is; only a toast without recorded
        // text has its view searched.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView();
        // The view itself may be the TextView, or it may contain one with the id
        // android.R.id.message; null when neither is found.
        TextView text = v instanceof TextView ? (TextView) v : v.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main thread until the condition holds (answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        // At most 750 rounds, each advancing the looper 25 ms and sleeping 10 ms: about 7.5 s of
        // wall time and 18.75 s of looper time before giving up.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so a result reached in the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
