/*
 * Shared test plumbing. It starts one BackendServer per JVM and publishes its URL as the
 * server.url system property. It signs accounts in by SMS code and copies the token, user id and
 * userinfo into MMKV and the HTTP library's parameters, and it makes direct form POSTs carrying
 * that token. The static token and userId are shared state that every login overwrites, so tests
 * read them right after their own login. The UI helpers run Robolectric's main looper: until polls
 * a condition, click and pick wait out debounce windows, item lays lists out so their children
 * exist, and next builds the screen another one started.
 */
package com.galnera.application.ui.index4.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.kongzue.dialogx.DialogX;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** Shared by the settings, wallet and mine tests: the backend stand-in, a signed-in user, direct API calls and looper polling. */
public final class Backend {
    /**
     * Created by the first start call and kept for the whole JVM, so all test classes share its
     * accounts and data.
     */
    public static BackendServer server;
    /**
     * Set by login and overwritten by the next one; post sends token whenever it is not null.
     */
    public static String token, userId;
    private static final OkHttpClient http = new OkHttpClient();

    /** Starts the stand-in once per JVM and points the app at it; call before the Application is created. */
    public static void start() {
        // Only the first call creates the server; later calls reuse it and just set the property
        // again.
        if (server == null) server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
    }

    /** POSTs a form (key, value, ...) with the user's token; returns the envelope. */
    public static JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // The token is left out while it is null, which is how login's own calls go out without
        // the previous account's token.
        if (token != null) form.add("token", token);
        // kv holds key-value pairs, so ("id", "5", "content", "x") adds id=5 and content=x; an odd
        // length throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (okhttp3.Response response = http.newCall(request).execute()) {
            // Every response body is parsed as a JSON object, so a body that is not a JSON object
            // throws instead of returning.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // IO failures are rethrown unchecked, so callers need no throws clause.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Returns the data object of userInfo for whichever account the current token belongs to.
     */
    public static JsonObject me() {
        return post("api/user/userInfo").getAsJsonObject("data");
    }

    /** Registers (or signs in) a mobile by SMS code and keeps token, user_id and userinfo where the app keeps them. */
    public static void login(String mobile) {
        // Clearing the token first keeps the previous account's token out of the SMS and login
        // calls.
        token = null;
        post("api/sms/send", "mobile", mobile, "countrycode", "+86");
        // The captcha is the code the server recorded for this mobile; a missing data object makes
        // the next line throw.
        JsonObject user = post("api/user/mobilelogin", "mobile", mobile, "captcha", server.smsCode(mobile), "countrycode", "+86")
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        userId = user.get("id").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // what utilcode's manifest provider does at process start
        // DialogX is set up with the application because the test process never runs the app's own
        // start-up for it.
        DialogX.init(app);
        // Adds the new token to EasyConfig's parameters, so the app's own requests carry it.
        EasyConfig.getInstance().addParam("token", token);
        // The app's screens read the session from these MMKV keys, so they see the same account
        // the helper signed in.
        MMKV.defaultMMKV().encode("token", token);
        MMKV.defaultMMKV().encode("user_id", userId);
        storeUser();
    }

    /** Stores the server's current view of the user as the app's cached userinfo. */
    public static void storeUser() {
        MMKV.defaultMMKV().encode("userinfo", me().toString());
    }

    /** Idles the main looper until the condition holds (fails after about 5 s). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's clock by 10 ms and also sleeps 10 ms of real time,
        // so work on other threads such as HTTP calls can finish; 750 rounds give 7.5 s of looper
        // time.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more and asserted, so a timeout fails the test with an
        // AssertionError instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks a view after a second has passed, so click debouncing lets it through. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A missing id makes findViewById return null and throws a NullPointerException.
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view that opens the picker, then hands the picker's result back to the screen. */
    public static void pick(Activity activity, android.view.View opener, Intent result) throws Exception {
        // lastClickTime is a private static field, so it is reached by reflection and set with a
        // null target.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // the picker's double-click guard, against a clock that each test sets back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        opener.performClick();
        // The picker may be started after the click returns, so the started-for-result queue is
        // polled first.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // startActivityForResult is recorded in both the started and the for-result queues, so the
        // plain entry is consumed too; otherwise a later getNextStartedActivity would return the
        // picker.
        shadowOf(activity).getNextStartedActivity();
        // The recorded picker intent is answered with RESULT_OK and the prepared selection, as if
        // the user had picked the files.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    /** An item of a laid-out list; -1 is the last one (the picker's "add" slot of GridImageAdapter). */
    public static android.view.View item(Activity activity, int recyclerId, int index) {
        android.view.ViewGroup list = activity.findViewById(recyclerId);
        // Children exist only after measuring and layout, so the list is given a 1080 by 1920 size
        // by hand.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // A negative index counts from the end: with 3 children, -1 gives index 2.
        return list.getChildAt(index < 0 ? list.getChildCount() + index : index);
    }

    /** Clicks the shown view under root (e.g. a dialog button) with exactly the given text; false while there is none. */
    public static boolean clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Unlike the substring search above, the text must match exactly; every match is cast to
        // TextView, and the result is whatever performClick returns.
        for (android.view.View v : found) if (((TextView) v).getText().toString().equals(text)) return v.performClick();
        return false;
    }

    /** Builds the screen the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Waits until a start is recorded, then consumes that intent and builds the given type
        // from it; the intent's component is not compared with type.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return org.robolectric.Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Small files picked in the gallery, as PictureSelector hands them back to the screen. */
    public static Intent picked(String mime, String... names) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Writes a 4 by 4 black RGB PNG per name into the cache directory, overwriting a file
            // of the same name from an earlier test.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            // The real, compress and file paths all point at the same file, so whichever path the
            // screen reads finds the image.
            LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), mime);
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setFileName(name);
            list.add(media);
        }
        // The list goes under PictureConfig.EXTRA_RESULT_SELECTION, the extra PictureSelector uses
        // to return a selection.
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }
}
