/*
 * main runs the nested Launcher class through JUnit, so its class set-up and single test run as an
 * ordinary Robolectric test, and the process exits 0 only if that passed. startServer leaves a
 * known user on the server; launch then keeps building each activity the app asks for and
 * accepting the agreement dialog until nothing happens for a while. When that ends on
 * LoginActivity it signs in with the SMS code the server produced and draws each main tab. Work
 * the app posts to the main looper runs only when the loop, tap or idle advance its clock.
 */
package com.galnera.application.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.BackendServer;

/**
 * The start command: runs the backend stand-in on 127.0.0.1, points the app at it (server.url) and
 * starts the manifest's launcher under Robolectric. Started activities are brought up as the system
 * would, the agreement is accepted when shown; then the screen reached is printed and drawn to
 * target/launch.png.
 */
public class Launch {
    public static void main(String[] args) {
        // Set before the run starts, since Robolectric reads it when it sets up its environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status carries the result: 0 when every test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics lets root.draw paint real pixels; at xhdpi a dp is 2 pixels, so the 360 by
     * 640 dp screen is 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launcher {
        private static final String MOBILE = "13900000001";
        /**
         * Started once in startServer and read by post, tap-free helpers and the login steps to
         * get its URL and SMS codes.
         */
        private static BackendServer server;

        @BeforeClass
        public static void startServer() throws Exception {
            server = BackendServer.start(0);
            // Must be set before any activity starts, because the app takes its server address
            // from this property.
            System.setProperty("server.url", server.url());
            System.out.println("backend stand-in: " + server.url());
            // a user who registered earlier, with a password and a finished profile
            post("api/sms/send", "mobile", MOBILE);
            // The captcha is the code the server recorded for this number after the send call
            // above.
            String token = post("api/user/mobilelogin", "mobile", MOBILE, "captcha", server.smsCode(MOBILE))
                    .getJSONObject("data").getString("token");
            post("api/user/changepwd", "token", token, "newpassword", "secret1");
            post("api/user/profile", "token", token, "nickname", "Launch user", "hide_is_finishinfo", "1");
        }

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Utils.init(app); // what utilcode's manifest provider does at process start
            // The launcher intent carries an explicit component, which start needs to load the
            // class.
            Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // quiet counts passes in a row that found nothing to do; any action resets it, so the
            // loop ends after 40 empty passes, about 8 seconds of looper time.
            for (int quiet = 0; quiet < 40; quiet++) {
                // Each pass runs 200 ms of main-looper time, then sleeps 20 ms of real time so
                // background threads can hand back results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                Dialog dialog = ShadowDialog.getLatestDialog();
                View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.btn_right) : null;
                // Taken off the queue on every pass, even when the dialog branch is chosen.
                Intent next = shadowOf(app).getNextStartedActivity();
                // Only a showing dialog whose right button reads exactly 同意 is clicked; other
                // dialogs are left alone.
                if (agree instanceof TextView && "同意".contentEquals(((TextView) agree).getText())) {
                    System.out.println("agreement shown: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()) + "-> 同意");
                    agree.performClick();
                } else if (next != null) {
                    activity = start(next);
                } else {
                    // Skips the reset, so only passes with an action keep the loop alive.
                    continue;
                }
                quiet = 0;
            }
            show(activity, "target/launch.png");
            // Any other final screen ends the run after one screenshot.
            if (!activity.getClass().getSimpleName().equals("LoginActivity")) return;
            // log in with an SMS code as a person would, reading the code the SMS gateway stand-in printed
            ((TextView) activity.findViewById(R.id.et_mobile)).setText(MOBILE);
            // The set-up already sent one code, so the new one is recognised by differing from
            // this.
            String before = server.smsCode(MOBILE);
            tap(activity.findViewById(R.id.tv_code));
            // Up to 100 idles, about 20 seconds of looper time, for the tapped send button to
            // produce a fresh code.
            for (int i = 0; i < 100 && Objects.equals(before, server.smsCode(MOBILE)); i++) idle();
            ((TextView) activity.findViewById(R.id.et_code)).setText(server.smsCode(MOBILE));
            tap(activity.findViewById(R.id.ll_agreement));
            tap(activity.findViewById(R.id.btn_submit));
            Intent next = null;
            // Each pass pops the queue; the loop stops on the first started activity or after 100
            // idles, and no start ends the run.
            for (int i = 0; i < 100 && (next = shadowOf(app).getNextStartedActivity()) == null; i++) idle();
            if (next == null) return;
            activity = start(next);
            int[] tabs = {R.id.tab0, R.id.tab1, R.id.tab3, R.id.tab4};
            // Stops at the first tab the screen lacks; files are named by loop index, so tab3 is
            // drawn to launch-tab2.png.
            for (int i = 0; i < tabs.length && activity.findViewById(tabs[i]) != null; i++) {
                tap(activity.findViewById(tabs[i]));
                // 15 idles give each tab about 3 seconds of looper time to load before it is
                // drawn.
                for (int n = 0; n < 15; n++) idle();
                show(activity, "target/launch-tab" + i + ".png");
            }
        }

        /** A person's tap, a moment after the last one (the app ignores taps in quick succession). */
        private static void tap(View view) {
            // Two seconds of looper time pass before the click, enough for the app's repeat-tap
            // guard to accept it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            view.performClick();
        }

        private static void idle() throws InterruptedException {
            // Same step as one pass of the launch loop: 200 ms of looper time, then 20 ms of real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        private static void show(Activity activity, String png) throws Exception {
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.println("texts: " + texts(root, new StringBuilder()));
            // Needs a laid-out decor view, since Bitmap.createBitmap rejects a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so target must already exist there.
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }

        private static JSONObject post(String path, String... kv) throws Exception {
            FormBody.Builder body = new FormBody.Builder();
            // kv alternates key and value; an odd count throws on the missing value.
            for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
            Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // The whole body is parsed as a JSON object, and try-with-resources closes the
                // response.
                return new JSONObject(response.body().string());
            }
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            System.out.println("start " + intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume to visible; asSubclass
            // throws if the named class is not an Activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }

        private static StringBuilder texts(View view, StringBuilder out) {
            // Hidden subtrees are skipped as a whole, so only what is on screen is listed.
            if (!view.isShown()) return out;
            // Walks depth first, appending each non-empty TextView text in brackets, for example
            // [Login] [Next].
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append("] ");
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
            }
            return out;
        }
    }
}
